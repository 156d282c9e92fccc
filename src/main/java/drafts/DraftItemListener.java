/*
 * Reacts to taps on rows of a DraftListFragment. A plain tap opens the draft, and when PaperUtils
 * reports that the draft's paper does not match the printer it asks for confirmation first. The
 * more button records the row index and toggles one ActionPopup stored on the fragment, which is
 * created on first use with a DraftActionListener that reads that index back.
 */
package drafts;

import android.view.View;

import ui.dialog.ActionPopup;

import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.paper.utils.PaperUtils;

import app.listener.OnItemActionListener;

public class DraftItemListener implements OnItemActionListener {
    public final DraftListFragment fragment;

    public DraftItemListener(DraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        DraftBean draftBean = ((DraftBean) DraftListFragment.getDraftsOf(fragment).get(position));
        // On a mismatch the user can still go ahead: only the confirm button dismisses the dialog
        // and opens the same draft.
        if (PaperUtils.isPaperMatchPrinter(draftBean.getPaperBean())) {
            DraftListFragment.openDraftFor(fragment, draftBean);
        } else {
            new TwoButtonDialog.Builder(fragment.requireContext()).setMessage(R.string.text_alert_print).setCancelText(fragment.getResources().
                    getString(R.string.device_default_cancel)).setConfirmButton(fragment.getResources().getString(R.string.device_default_ok), (dialog, which) -> {
                    dialog.dismiss();
                    DraftListFragment.openDraftFor(fragment, draftBean);
                }).show();
        }
    }

    @Override
    public void onMoreClick(View view, int position) {
        // The index is stored before the popup can show, because DraftActionListener looks the
        // draft up by it when an action is picked.
        DraftListFragment.setSelectedIndexOf(fragment, position);
        // The popup is built once per fragment and then reused, and tapping the button while the
        // popup is showing closes it instead of anchoring it again.
        if (DraftListFragment.getPopupMenuOf(fragment) == null) {
            DraftListFragment.setPopupMenuOf(fragment, new ActionPopup(fragment.getActivity()));
            DraftListFragment.getPopupMenuOf(fragment).setListener(new DraftActionListener(this));
            DraftListFragment.getPopupMenuOf(fragment).showAnchored(view);
        } else if (DraftListFragment.getPopupMenuOf(fragment).isShowing()) {
            DraftListFragment.getPopupMenuOf(fragment).dismiss();
        } else {
            DraftListFragment.getPopupMenuOf(fragment).showAnchored(view);
        }
    }
}
