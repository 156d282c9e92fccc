/*
 * Two methods, so implementers need a class rather than a lambda.
 */
package listener;

import androidx.fragment.app.Fragment;

/** A dialog was shown (with its height in px) or dismissed. */
public interface DialogShowListener {
    void onShow(Fragment dialog, int height);

    void onDismiss();
}
