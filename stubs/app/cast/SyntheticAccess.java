// Stand-in for a Cast framework accessor marker (play-services-cast-framework, AAR, not served): a constructor
// parameter that is always null.
package app.cast;

public final class SyntheticAccess {
    private SyntheticAccess() {
    }
}
