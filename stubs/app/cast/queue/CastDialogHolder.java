// Stand-in for the Cast framework's holder of its open dialog (play-services-cast-framework, AAR, not served), named
// as the tree's app/cast/queue copy names it.
package app.cast.queue;

import android.app.Dialog;

public class CastDialogHolder {
    private Dialog dialog;

    public static Dialog getDialog(CastDialogHolder holder) {
        return holder.dialog;
    }

    public static void setDialog(CastDialogHolder holder, Dialog dialog) {
        holder.dialog = dialog;
    }
}
