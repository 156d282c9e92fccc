/*
 * Tracks whether a view is expanded, plus an id hint for the expanded component, for an
 * ExpandableComponent that is also a View. It saves and restores both values through a Bundle. On
 * a real state change, or on restoring an expanded state, it passes the view to the k method of a
 * CoordinatorLayout parent.
 */
package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public final class ExpandableStateHelper {

    @NonNull
    public final View view;

    public boolean expanded = false;
    @IdRes
    public int expandedComponentIdHint = 0;

    /**
     * The component is cast to View here, so a component that is not a View fails at construction
     * with ClassCastException.
     */
    public ExpandableStateHelper(ExpandableComponent expandableComponent) {
        this.view = (View) expandableComponent;
    }

    /**
     * Only a CoordinatorLayout parent gets the call. A detached view has a null parent, which
     * fails the instanceof check, so nothing happens.
     */
    public final void notifyParentOfStateChange() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).k(this.view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // Collapsed is the default, so the parent is told only when the restored state is
        // expanded.
        if (this.expanded) {
            notifyParentOfStateChange();
        }
    }

    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public boolean setExpanded(boolean expanded) {
        // Calling setExpanded(true) twice returns true and then false. The second call does not
        // notify the parent.
        if (this.expanded == expanded) {
            return false;
        }
        this.expanded = expanded;
        notifyParentOfStateChange();
        return true;
    }

    public void setExpandedComponentIdHint(@IdRes int id) {
        this.expandedComponentIdHint = id;
    }
}
