/*
 * Builds a two-button dialog through TwoButtonDialog's builder, applied in the constructor. Cancel
 * only dismisses it. Confirm dismisses it and then opens the "/network/check" route through
 * Router.
 */
package dialog;

import android.app.Activity;

import com.obvenex.app.R;
import com.obvenex.core.widget.TwoButtonDialog;

import router.Router;

/**
 * Shown by RetryInterceptor when every API host failed: offers to open the network check page.
 */
public class NetworkCheckDialog extends TwoButtonDialog {

    public NetworkCheckDialog(Activity activity) {
        super(activity);
        applyBuilder(new TwoButtonDialog.Builder(activity)
                .setMessage(R.string.network_check_tip)
                .setCancelButton(R.string.dialog_cancel, (dialog, which) -> dismiss())
                .setConfirmButton(R.string.network_check, (dialog, which) -> {
                    dismiss();
                    Router.build("/network/check").navigation();
                }));
    }
}
