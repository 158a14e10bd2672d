// Stand-in for Google sign-in's One Tap client (Play services). Its UI is an activity that gets
// EXTRA_SERVER_CLIENT_ID and answers with EXTRA_ID_TOKEN, or EXTRA_STATUS_CODE on a failure.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class SignInClient {
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_ID_TOKEN = "googleIdToken";
    public static final String EXTRA_STATUS_CODE = "statusCode";

    private final Activity activity;

    SignInClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * The task here is complete at once and never contacts Play services, whose beginSignIn
     * finishes asynchronously.
     */
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        String serverClientId = request.googleIdTokenRequestOptions == null
                ? null : request.googleIdTokenRequestOptions.serverClientId;
        if (serverClientId == null || serverClientId.isEmpty()) {
            return new Task<>(null, new ApiException(CommonStatusCodes.DEVELOPER_ERROR, "no server client id"));
        }
        Intent ui = new Intent("com.google.android.gms.auth.ONE_TAP").putExtra(EXTRA_SERVER_CLIENT_ID, serverClientId);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, ui, PendingIntent.FLAG_IMMUTABLE);
        return new Task<>(new BeginSignInResult(pendingIntent), null);
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null) throw new ApiException(CommonStatusCodes.CANCELED, "no answer");
        if (data.hasExtra(EXTRA_STATUS_CODE)) {
            throw new ApiException(data.getIntExtra(EXTRA_STATUS_CODE, 0), "One Tap failed");
        }
        return new SignInCredential(data.getStringExtra(EXTRA_ID_TOKEN));
    }
}
