/*
 * Only the more callback also receives the tapped view.
 */
package app.listener;

import android.view.View;

/** Clicks on a list row and on its more button. */
public interface OnItemActionListener {
    void onItemClick(int position);

    void onMoreClick(View view, int position);
}
