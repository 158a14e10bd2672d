/*
 * Checks the GoogleSDK helpers against a launched FacetUnityPlayerActivity: One Tap login and the
 * JSON it sends to Unity, the OAID, the SHA-1 of the app's signatures and the privacy dialog. Each
 * test gets a fresh activity from launch, after which UnityPlayer.currentActivity and
 * CurrentGoogleSDK point at it. Login answers arrive through the activity's onActivityResult. They
 * carry either an ID token or a status code, which the One Tap stub turns into an ApiException.
 * loginError unpacks the JSON that reaches Unity and checks that a failure leaves UserId empty.
 */
package com.alrilio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.MessageDigest;
import java.util.StringJoiner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSDKTest {
    /**
     * Replaced before every test by launch.
     */
    private FacetUnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = UnityGame.launch();
    }

    @Test
    public void launchMakesTheActivityCurrentWithAGoogleSDK() {
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotNull(FacetUnityPlayerActivity.CurrentGoogleSDK);
    }

    @Test
    public void loginSendsTheIdTokenToUnity() {
        FacetUnityPlayerActivity.CurrentGoogleSDK.login("client-id");
        // login starts the One Tap UI through an IntentSender with REQ_ONE_TAP, which shows that
        // beginSignIn succeeded for a non-empty client id.
        assertEquals(FacetUnityPlayerActivity.REQ_ONE_TAP, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        answer(FacetUnityPlayerActivity.REQ_ONE_TAP, new Intent().putExtra(SignInClient.EXTRA_ID_TOKEN, "token-1"));
        // The token becomes UserId, and Error is empty, in one JSON object after the method name.
        assertEquals("GoogleSDK OnLoginCallback {\"UserId\":\"token-1\",\"Error\":\"\"}", UnityGame.lastMessage());
    }

    @Test
    public void loginFailuresSendAnEmptyUserIdAndTheirMessage() throws Exception {
        // No login has run yet. This empty answer yields an error starting "oneTapClient error: ",
        // while the same answer after login gives "No Google ID token in credential.", so the
        // outcome depends on whether login ran.
        answer(FacetUnityPlayerActivity.REQ_ONE_TAP, new Intent());
        assertTrue(loginError().startsWith("oneTapClient error: "));
        // Request code 0 with no data is reported as a cancel, not as an ApiException message.
        answer(0, null);
        assertEquals("oneTapClient cancel", loginError());

        FacetUnityPlayerActivity.CurrentGoogleSDK.login("client-id");
        // CANCELED and NETWORK_ERROR map to fixed texts. DEVELOPER_ERROR instead gets "Couldn't
        // get credential from result." plus the exception message, which the stub builds as code,
        // ": " and text, giving "10: One Tap failed".
        answerStatus(CommonStatusCodes.CANCELED);
        assertEquals("One-tap dialog was closed.", loginError());
        answerStatus(CommonStatusCodes.NETWORK_ERROR);
        assertEquals("One-tap encountered a network error.", loginError());
        answerStatus(CommonStatusCodes.DEVELOPER_ERROR);
        assertEquals("Couldn't get credential from result.10: One Tap failed", loginError());
        // With no status code the stub returns a credential whose token is null, and login reports
        // the token as missing.
        answer(FacetUnityPlayerActivity.REQ_ONE_TAP, new Intent());
        assertEquals("No Google ID token in credential.", loginError());

        // An empty client id makes beginSignIn fail with DEVELOPER_ERROR, and the failure listener
        // reports it rather than onActivityResult.
        FacetUnityPlayerActivity.CurrentGoogleSDK.login("");
        assertEquals("oneTapClient OnFailureListener: 10: no server client id", loginError());
        // Makes starting the IntentSender throw, so login cannot show the One Tap UI.
        shadowOf(activity).setThrowIntentSenderException(true);
        FacetUnityPlayerActivity.CurrentGoogleSDK.login("client-id");
        assertTrue(loginError().startsWith("oneTapClient Couldn't start One Tap UI: "));
    }

    private void answer(int requestCode, Intent data) {
        // Every answer uses RESULT_OK, so the outcomes in these tests differ only by request code
        // and data.
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    private void answerStatus(int statusCode) {
        answer(FacetUnityPlayerActivity.REQ_ONE_TAP, new Intent().putExtra(SignInClient.EXTRA_STATUS_CODE, statusCode));
    }

    private static String loginError() throws Exception {
        String prefix = "GoogleSDK OnLoginCallback ";
        String message = UnityGame.lastMessage();
        assertTrue(message.startsWith(prefix));
        // Parses what follows the prefix, such as {"UserId":"","Error":"..."}, and fails the test
        // unless UserId is empty.
        JSONObject login = new JSONObject(message.substring(prefix.length()));
        assertEquals("", login.getString("UserId"));
        return login.getString("Error");
    }

    @Test
    public void oaidIsTheOneTheDevicePublishes() {
        // With no "oaid" in Settings.Global the result is an empty string, even though the Adjust
        // plugin stub returns null then.
        assertEquals("", GoogleSDK.getMASOAID());
        Settings.Global.putString(activity.getContentResolver(), "oaid", "oaid-1");
        assertEquals("oaid-1", GoogleSDK.getMASOAID());
    }

    @Test
    public void signatureSha1sFollowOneAnother() throws Exception {
        Signature first = new Signature("0a0b0c"), second = new Signature("ff00");
        // Sets the signatures that PackageManager will report for the app's package.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.alrilio.game").signatures =
                new Signature[] {first, second};
        // The digests follow in signature order with no separator between them. One 20-byte digest
        // gives 40 hex digits and 19 colons, so 59 characters.
        assertEquals(sha1(first) + sha1(second), GoogleSDK.getSignatureSHA1());
    }

    private static String sha1(Signature signature) throws Exception {
        StringJoiner hex = new StringJoiner(":");
        // SHA-1 of the signature's bytes, as two-digit upper-case hex joined by ':'.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())) hex.add(String.format("%02X", b));
        return hex.toString();
    }

    @Test
    public void privacyPolicyDialogShowsTheHtmlAndOkCallsTheListener() {
        boolean[] accepted = {false};
        GoogleSDK.showPrivacyPolicyDialog("Privacy", "Read our <a href=\"https://example.com/p\">policy</a>.", "OK",
                (dialog, which) -> accepted[0] = true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Privacy", shadowOf(dialog).getTitle());
        // The message is read as HTML, so the tags are gone and only their text stays.
        assertEquals("Read our policy.", message.getText().toString());
        // This movement method makes the link in the message clickable.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        // Touching outside the dialog must not dismiss it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog posts the button's listener to the main looper, so the looper must be idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(accepted[0]);
    }
}
