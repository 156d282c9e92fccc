/*
 * Holds one view reference, fixed at construction.
 */
package helper;

import android.view.View;

/** A view that tasks are run against. */
public class ViewDelegate {

    public final View view;

    public ViewDelegate(View view) {
        this.view = view;
    }
}
