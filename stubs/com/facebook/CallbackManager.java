// Stand-in for the Facebook SDK's CallbackManager (AAR, not served): holds the login callback registered on it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Impl();
        }
    }

    final class Impl implements CallbackManager {
        public FacebookCallback<?> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Always false here; the SDK passes the result to registered callbacks and reports
            // whether it handled it.
            return false;
        }
    }
}
