/*
 * Height arrives only with onShow; onDismiss carries no values at all.
 */
package app.listener;

import androidx.fragment.app.Fragment;

/** The bottom sheet was shown with this content and height in px, or dismissed. */
public interface DismissListener {
    void onShow(Fragment fragment, int height);

    void onDismiss();
}
