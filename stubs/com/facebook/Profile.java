// Stand-in for the Facebook SDK's Profile (AAR, not served): the current profile is the one LoginManager.logIn made.
package com.facebook;

public final class Profile {
    public static Profile current;

    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    /**
     * Only what logIn set; nothing is restored from storage.
     */
    public static Profile getCurrentProfile() {
        return current;
    }

    public String getName() {
        return name;
    }
}
