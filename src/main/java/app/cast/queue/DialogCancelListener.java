/*
 * Click handler that cancels the dialog held by a CastDialogHolder and then clears the holder, so
 * a second click finds null and does nothing.
 */
package app.cast.queue;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final CastDialogHolder dialog;


    public DialogCancelListener(final CastDialogHolder dialog) {
        super();

        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        if (CastDialogHolder.getDialog(this.dialog) != null) {
            CastDialogHolder.getDialog(this.dialog).cancel();
            CastDialogHolder.setDialog(this.dialog, null);
        }
    }
}
