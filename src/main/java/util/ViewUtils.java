/*
 * Computes a child's bounds relative to an ancestor by walking up the parent chain and summing
 * each view's position minus its scroll.
 */
package util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

/** View geometry of the guide pages. */
public class ViewUtils {

    /**
     * The bounds of child in the coordinates of parent, which must hold it somewhere above;
     * scrolling of the views in between is taken into account.
     */
    public static Rect getViewRect(View parent, View child) {
        Rect rect = new Rect();
        // A null child gives an empty rect at 0,0.
        if (child == null) {
            return rect;
        }
        int left = 0;
        int top = 0;
        View view = child;
        // If parent is never met, the walk stops at the first parent that is not a View, so the
        // coordinates are relative to the topmost view.
        while (view != null && view != parent) {
            left += view.getLeft() - view.getScrollX();
            top += view.getTop() - view.getScrollY();
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        // The child's own scroll moves its content, not its frame, so the amount the loop
        // subtracted for it is added back here.
        left += child.getScrollX();
        top += child.getScrollY();
        rect.set(left, top, left + child.getWidth(), top + child.getHeight());
        return rect;
    }
}
