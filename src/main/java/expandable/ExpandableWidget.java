/*
 * Adds a readable and writable expanded-component id hint to the expandable component contract.
 */
package expandable;

import androidx.annotation.IdRes;

public interface ExpandableWidget extends ExpandableComponent {
    @IdRes
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@IdRes int id);
}
