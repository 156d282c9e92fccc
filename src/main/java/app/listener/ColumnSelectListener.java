/*
 * Reports only an index; no column object is passed.
 */
package app.listener;

/** A material column was picked. */
public interface ColumnSelectListener {
    void onColumnSelected(int position);
}
