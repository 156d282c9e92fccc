// Stand-in for DevUtils' HandlerUtils (AAR, not served here): only its callback type OnEndListener is named
// by the tree (TaskPoster's parameter), and nothing calls or implements it.
package dev.utils.app;

public final class HandlerUtils {
    private HandlerUtils() {
    }

    public interface OnEndListener {
    }
}
