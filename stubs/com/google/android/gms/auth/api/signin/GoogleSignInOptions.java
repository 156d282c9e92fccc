// Stand-in for Play services' GoogleSignInOptions (play-services-auth, AAR, not served). Obfuscated members as
// called: l = DEFAULT_SIGN_IN, Builder.e(id) = requestIdToken, Builder.c() = requestEmail.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions l = new GoogleSignInOptions(null, false);

    public final String serverClientId;
    public final boolean emailRequested;

    GoogleSignInOptions(String serverClientId, boolean emailRequested) {
        this.serverClientId = serverClientId;
        this.emailRequested = emailRequested;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.emailRequested = options.emailRequested;
        }

        /**
         * Only stores the id; the library's requestIdToken also marks an ID token as requested.
         */
        public Builder e(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder c() {
            this.emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, emailRequested);
        }
    }
}
