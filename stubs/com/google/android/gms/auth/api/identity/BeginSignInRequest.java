// Stand-in for Google sign-in's One Tap request (Play services), each class its own builder. It
// keeps only the server client id, which SignInClient reads.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
    GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

    public static BeginSignInRequest builder() {
        return new BeginSignInRequest();
    }

    /**
     * This stub keeps only the Google ID token options, so password, auto-select and filter
     * settings change nothing.
     */
    public BeginSignInRequest setPasswordRequestOptions(PasswordRequestOptions options) {
        return this;
    }

    public BeginSignInRequest setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
        googleIdTokenRequestOptions = options;
        return this;
    }

    public BeginSignInRequest setAutoSelectEnabled(boolean enabled) {
        return this;
    }

    public BeginSignInRequest build() {
        return this;
    }

    public static class PasswordRequestOptions {
        public static PasswordRequestOptions builder() {
            return new PasswordRequestOptions();
        }

        public PasswordRequestOptions setSupported(boolean supported) {
            return this;
        }

        public PasswordRequestOptions build() {
            return this;
        }
    }

    public static class GoogleIdTokenRequestOptions {
        String serverClientId;

        public static GoogleIdTokenRequestOptions builder() {
            return new GoogleIdTokenRequestOptions();
        }

        public GoogleIdTokenRequestOptions setSupported(boolean supported) {
            return this;
        }

        public GoogleIdTokenRequestOptions setServerClientId(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /**
         * Ignored here, while in Play services this limits sign-in to accounts the app has already
         * authorized.
         */
        public GoogleIdTokenRequestOptions setFilterByAuthorizedAccounts(boolean filter) {
            return this;
        }

        public GoogleIdTokenRequestOptions build() {
            return this;
        }
    }
}
