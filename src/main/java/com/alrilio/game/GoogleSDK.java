/*
 * Bridges Google One Tap sign-in and a few device queries to Unity. login builds the sign-in
 * request on the UI thread and starts the One Tap intent with REQ_ONE_TAP.
 * FacetUnityPlayerActivity then passes the result to OnLoginCallback, which reads it through the
 * same oneTapClient, so login must have run on this instance first. Every login outcome ends in
 * sendLoginMessage, which sends Unity JSON with UserId and Error fields, where a token with an
 * empty Error means success. Static helpers read the OAID, format the app's signing-certificate
 * SHA-1s and show a link-enabled HTML dialog.
 */
package com.alrilio.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.oaid.Util;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSDK {

    private final static String TAG = "GoogleSDK";
    /**
     * Set in login and read in OnLoginCallback; it stays null until login's UI-thread task has
     * run.
     */
    private SignInClient oneTapClient;
    private BeginSignInRequest signInRequest;

    public void login(String clientId){

        // The work is posted to the UI thread, so login returns before the request is sent, and
        // any failure reaches the caller only through sendLoginMessage.
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            try {
                oneTapClient = Identity.getSignInClient(UnityPlayer.currentActivity);
                // Offers both saved passwords and Google ID tokens; with authorized-account
                // filtering off, any Google account on the device can be picked, not only accounts
                // that signed in before.
                signInRequest = BeginSignInRequest.builder()
                        .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                                .setSupported(true)
                                .build())
                        .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                .setSupported(true)
                                .setServerClientId(clientId)
                                .setFilterByAuthorizedAccounts(false)
                                .build())
                        // Automatically sign in when exactly one credential is retrieved.
                        .setAutoSelectEnabled(true)
                        .build();

                oneTapClient.beginSignIn(signInRequest)
                        .addOnSuccessListener(UnityPlayer.currentActivity, new OnSuccessListener<BeginSignInResult>() {
                            @Override
                            public void onSuccess(BeginSignInResult result) {
                                try {
                                    // The sign-in result comes back to the activity's
                                    // onActivityResult under REQ_ONE_TAP, which then calls
                                    // OnLoginCallback.
                                    UnityPlayer.currentActivity.startIntentSenderForResult(
                                            result.getPendingIntent().getIntentSender(), FacetUnityPlayerActivity.REQ_ONE_TAP,
                                            null, 0, 0, 0);
                                } catch (IntentSender.SendIntentException e) {
                                    Log.e(TAG, "oneTapClient Couldn't start One Tap UI: " + e.getLocalizedMessage());
                                    sendLoginMessage("","oneTapClient Couldn't start One Tap UI: " + e.getLocalizedMessage());
                                }
                            }
                        })
                        .addOnFailureListener(UnityPlayer.currentActivity, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.e(TAG, "oneTapClient OnFailureListener: " + e.getLocalizedMessage());
                                sendLoginMessage("","oneTapClient OnFailureListener: " + e.getLocalizedMessage());
                            }
                        });



            }catch (Exception ex){
                sendLoginMessage("","oneTapClient error: " + ex.getLocalizedMessage());
            }
        });


    }

    /**
     * Called for request code 0; Unity gets an empty token and a fixed cancel message.
     */
    public void OnLoginCancelCallbck(){
        sendLoginMessage("","oneTapClient cancel");
    }

    public void OnLoginCallback(Intent data) {
        try {
            // Relies on the client built in login; if login never ran, oneTapClient is null and
            // the generic catch at the end reports the error.
            SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
            String idToken = credential.getGoogleIdToken();
            // A credential without an ID token, such as a saved password, is reported as an error
            // rather than as a login.
            if (idToken == null) {
                Log.d(TAG, "OnLoginCallback: no Google ID token in credential.");
                sendLoginMessage("","No Google ID token in credential.");
                return;
            }
            Log.d(TAG, "OnLoginCallback: received Google ID token");
            // On success the ID token travels in the UserId field with an empty Error.
            sendLoginMessage(idToken,"");
        } catch (ApiException e) {
            // Cancellation and network errors get fixed messages; every other status code appends
            // the exception's own text.
            switch (e.getStatusCode()) {
                case CommonStatusCodes.CANCELED:
                    Log.d(TAG, "One-tap dialog was closed.");
                    sendLoginMessage("","One-tap dialog was closed.");

                    break;
                case CommonStatusCodes.NETWORK_ERROR:
                    Log.d(TAG, "One-tap encountered a network error.");
                    sendLoginMessage("","One-tap encountered a network error.");
                    break;
                default:
                    Log.d(TAG, "Couldn't get credential from result."
                            + e.getLocalizedMessage());
                    sendLoginMessage("","Couldn't get credential from result."
                            + e.getLocalizedMessage());
                    break;
            }
        }catch (Exception e) {
            sendLoginMessage("","oneTapClient error: " + e.getLocalizedMessage());
        }

    }

    /**
     * Returns the "oaid" entry from the Adjust OAID helper, or "" when the map is null or the call
     * throws; a map without that key yields null.
     */
    public static String getMASOAID() {
        try {
            Map<String, String> oaidParameters = Util.getOaidParameters(UnityPlayer.currentActivity, AdjustFactory.getLogger());
            if (oaidParameters != null) return oaidParameters.get("oaid");
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return "";
    }

    /**
     * Appends one colon-separated SHA-1 for each signing certificate, with nothing between them,
     * so two certificates give one long string. On any failure it returns whatever was built so
     * far, which may be "".
     */
    public static String getSignatureSHA1() {
        String packageName = UnityPlayer.currentActivity.getPackageName();
        Log.d(TAG, "GetSignatureSHA1: " + packageName);

        StringBuilder sha1s = new StringBuilder();

        try {

            PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
            PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = pkgInfo.signatures;
            for (Signature sig : signatures) {
                String sha1 = getSignatureByteString(sig, "SHA1");
                Log.d(TAG, "GetSignatureSHA1: " + sha1);

                sha1s.append(sha1);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return sha1s.toString();
    }

    /**
     * Returns the Signature sha-1 or md-5 String of an application. This can be used
     * to verify the signing certificate of your application
     */
    private static String getSignatureByteString(Signature signature, String digestHash) {
        byte[] bytes = signature.toByteArray();
        // This value is returned if the digest algorithm is unavailable or the hashing fails.
        String retval = "error!";

        try {
            MessageDigest digest = MessageDigest.getInstance(digestHash);
            if (digest != null) {
                byte[] digestedBytes = digest.digest(bytes);

                StringBuilder hexString = new StringBuilder();
                for (byte aByte : digestedBytes) {
                    // Adding 0x100 forces three hex digits so that substring(1,3) keeps a
                    // zero-padded pair; e.g. byte 0x0A gives "10a" then "0A", and byte -1 masks to
                    // 0xFF, giving "1ff" then "FF".
                    hexString
                            .append(Integer.toHexString(0x0100 + (aByte & 0x00FF))
                                    .substring(1, 3)
                                    .toUpperCase());
                    hexString.append(":");
                }

                // Drops the trailing colon, so three bytes come out as "AB:CD:EF".
                retval = hexString.substring(0, hexString.length() - 1);
            }
        } catch (Exception e) {
            Log.e(TAG, "getSignatureByteString failed", e);
        }

        return retval;
    }

    /**
     * Sends {"UserId":...,"Error":...} to the Unity object "GoogleSDK"; if building the JSON
     * fails, Unity receives an empty string instead.
     */
    private void sendLoginMessage(String userId,String error){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId",userId);
            jsonObject.put("Error",error);
            UnityPlayer.UnitySendMessage("GoogleSDK", "OnLoginCallback", jsonObject.toString());
        } catch (JSONException ex) {
            UnityPlayer.UnitySendMessage("GoogleSDK",  "OnLoginCallback", "");
        }
    }

    /**
     * Runs on the UI thread, parses message as HTML, and the caller's listener handles the single
     * positive button.
     */
    public static void showPrivacyPolicyDialog(String title, String message,String okString,DialogInterface.OnClickListener onClickListener)
    {
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
            builder.setTitle(title);
            builder.setMessage(Html.fromHtml(message));

            builder.setPositiveButton(okString, onClickListener);
            AlertDialog dialog = builder.create();
            // Tapping outside does not dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
            // show() must come before the lookup below, because the message TextView exists only
            // once the dialog is shown; the movement method then makes links in the HTML message
            // clickable.
            dialog.show();
            ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

        });

    }

}
