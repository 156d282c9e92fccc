/*
 * Puts up a ConfirmDialog carrying the paper_detected message over whichever activity is on top,
 * passing the caller's listener through.
 */
package dialog;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.obvenex.app.R;

import app.listener.ConfirmDialogListener;
import ui.dialog2.ConfirmDialog;

/**
 * Shows the paper confirm dialog (ui.dialog2.ConfirmDialog) on the top activity, answering to the
 * given listener.
 */
public class ConfirmDialogs {

    public static void showDialog(ConfirmDialogListener listener) {
        Activity activity = ActivityUtils.getTopActivity();
        // With no top activity, or one that is finishing, the call returns without showing
        // anything or calling the listener.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.showMessage(activity.getString(R.string.paper_detected));
        dialog.setListener(listener);
        dialog.show();
    }
}
