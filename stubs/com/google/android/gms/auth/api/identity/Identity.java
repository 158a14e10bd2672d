// Stand-in for Google sign-in's entry point (Play services): gives the One Tap client.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public class Identity {
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }
}
