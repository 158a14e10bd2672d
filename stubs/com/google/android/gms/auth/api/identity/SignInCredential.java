// Stand-in for Google sign-in's credential (Play services).
package com.google.android.gms.auth.api.identity;

public class SignInCredential {
    private final String googleIdToken;

    SignInCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    /** Null when the user picked a saved password. */
    public String getGoogleIdToken() {
        // Only the token is kept here, while Play services' credential also gives getId,
        // getDisplayName and getPassword.
        return googleIdToken;
    }
}
