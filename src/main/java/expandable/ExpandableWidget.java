package expandable;

import c.D_2;

/**
 * An expandable view that also carries an integer id hint for its expanded component.
 */
public interface ExpandableWidget extends ExpandableComponent {
    @D_2
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@D_2 int id);
}
