/*
 * Handles the two actions of a draft row's popup menu. It reads the draft at the fragment's
 * selected index, which DraftItemListener.onMoreClick stores before the popup shows. The primary
 * action prompts for a title and saves a copy, and the secondary action deletes the draft by its
 * id.
 */
package drafts;

import callback.ActionPopupListener;

import com.obvenex.app.history.bean.DraftBean;

public class DraftActionListener implements ActionPopupListener {
    public final DraftItemListener itemListener;

    public DraftActionListener(DraftItemListener DraftItemListener) {
        this.itemListener = DraftItemListener;
    }


    @Override
    public void onPrimaryAction() {
        DraftListFragment.saveAsDraftFor(itemListener.fragment, ((DraftBean) DraftListFragment.getDraftsOf(itemListener.fragment).get(DraftListFragment.getSelectedIndexOf(itemListener.fragment))));
    }

    @Override
    public void onSecondaryAction() {
        String draftId = ((DraftBean) DraftListFragment.getDraftsOf(itemListener.fragment).get(DraftListFragment.getSelectedIndexOf(itemListener.fragment))).getId();
        DraftListFragment.deleteDraftFor(itemListener.fragment, draftId);
    }
}
