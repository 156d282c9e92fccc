/*
 * One-method callback that gives the owner the layout whose content changed.
 */
package callback;

import com.obvenex.app.label.LabelLayout;

/** The content of a label changed. */
public interface LabelOperationListener {
    void onLabelChanged(LabelLayout layout);
}
