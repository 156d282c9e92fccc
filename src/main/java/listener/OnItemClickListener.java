/*
 * Position-only row click callback; a lambda can implement it.
 */
package listener;

/** A click on the list row at the position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
