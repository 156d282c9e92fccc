/*
 * One callback carrying only the tab index, usable as a lambda.
 */
package app.listener;

/** A tab of the sheet was picked, by position. */
public interface TabSelectListener {
    void onTabSelected(int position);
}
