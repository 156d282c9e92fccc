// Stand-in for the Facebook SDK's AccessToken (AAR, not served): the current token is the one LoginManager.logIn made.
package com.facebook;

public final class AccessToken {
    public static AccessToken current;

    private final String token;
    private final String userId;
    private final long expiresAtMillis;

    public AccessToken(String token, String userId, long expiresAtMillis) {
        this.token = token;
        this.userId = userId;
        this.expiresAtMillis = expiresAtMillis;
    }

    /**
     * Gives only what logIn stored; the SDK also restores the saved token from storage across
     * launches.
     */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
