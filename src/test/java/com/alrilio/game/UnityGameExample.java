/*
 * Runs one pass through every bridge the game calls and prints each result to standard output
 * instead of asserting it. It logs in with a token answer, shares a cached PNG and answers the
 * dialog with RESULT_OK, publishes an OAID and a signature, and clicks OK on the privacy dialog.
 * Then it builds each billing object. All steps share one activity, and each print of lastMessage
 * must follow its own answer, since it shows only the newest message.
 */
package com.alrilio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.auth.api.identity.SignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: plays the Unity game's part and prints what reaches the game. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() throws Exception {
        FacetUnityPlayerActivity activity = UnityGame.launch();
        print("started", activity);

        FacetUnityPlayerActivity.CurrentGoogleSDK.login("example-server-client-id");
        // Answers as the One Tap UI would with a token, so the login message is the one printed
        // next.
        shadowOf(activity).callOnActivityResult(FacetUnityPlayerActivity.REQ_ONE_TAP, Activity.RESULT_OK,
                new Intent().putExtra(SignInClient.EXTRA_ID_TOKEN, "example-id-token"));
        print("UnitySendMessage", UnityGame.lastMessage());

        activity.shareFacebookImage(UnityGame.writeCachedImage(activity).getPath());
        // Builds the share activity from the very intent shareFacebookImage started, so it carries
        // the cached picture's path.
        FacebookShareActivity share = Robolectric.buildActivity(FacebookShareActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // RESULT_OK through the dialog's request makes the success message the next one printed.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        print("UnitySendMessage", UnityGame.lastMessage());

        Settings.Global.putString(activity.getContentResolver(), "oaid", "example-oaid");
        // Sets the signatures for the app's own package name, the ones getSignatureSHA1 reads.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        print("getMASOAID()", GoogleSDK.getMASOAID());
        print("getSignatureSHA1()", GoogleSDK.getSignatureSHA1());
        GoogleSDK.showPrivacyPolicyDialog("Privacy policy", "Read our <b>policy</b>.", "OK",
                (dialog, which) -> print("privacy policy", "OK pressed"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the click, so "OK pressed" prints before the billing
        // lines.
        shadowOf(Looper.getMainLooper()).idle();

        // Prints the activity the client is built on; no listener is needed for that.
        print("billing client on", BillingUtils.buildBillingClient(null).getContext());
        // "gems_100;gems_500" prints two products, each with type inapp.
        for (QueryProductDetailsParams.Product product : BillingUtils.buildQueryProductDetailsParams("gems_100;gems_500").getProductList()) {
            print("product", product.getProductId() + " " + product.getProductType());
        }
        print("purchases of", BillingUtils.buildQueryPurchasesParams().getProductType());
        // Prints 1, the single product the flow is built for.
        print("billing flow products", BillingUtils.buildBillingFlowParams(new ProductDetails()).getProductDetailsParamsList().size());
        print("consume", BillingUtils.buildConsumeParams("example-purchase-token").getPurchaseToken());
    }

    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }
}
