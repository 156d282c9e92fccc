// Stand-in for Play services' Preconditions (play-services-basement, AAR, not served), named as the tree's app/event
// copy of Firebase's events imports it: checkNotNull throws on null and returns its argument.
package common;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
