// Stand-in for the Facebook SDK's Profile (AAR, not served). Nobody is logged in here: there is no current profile.
package com.facebook;

public final class Profile {
    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return null;
    }

    public String getName() {
        return name;
    }
}
