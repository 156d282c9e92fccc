/*
 * Forwards a clicked draft's adapter position to HomeFragment.handleDraftClick, which opens that
 * draft or first asks for confirmation.
 */
package ui.home;

import listener.OnItemClickListener;

public final class DraftItemListener implements OnItemClickListener {

    public final HomeFragment homeFragment;

    public DraftItemListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onItemClick(final int position) {
        HomeFragment.handleDraftClick(homeFragment, position);
    }
}
