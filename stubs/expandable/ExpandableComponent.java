// Stand-in for Material Components' ExpandableWidget (AAR, not served), named as the tree's expandable/ copy names it:
// a view that can be expanded or collapsed.
package expandable;

public interface ExpandableComponent {
    boolean isExpanded();

    boolean setExpanded(boolean expanded);
}
