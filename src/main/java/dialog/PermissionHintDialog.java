/*
 * Inflates its view binding, writes the message into tvContent and turns the window into a
 * full-width strip at the top of the screen. The binding field is public, so callers can reach the
 * views after construction.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.view.PermissionsDialogBinding;

import com.obvenex.core.R;

/**
 * Hint at the top of the screen that says why a runtime permission is asked for, shown while the
 * system prompt is open (PermissionUtils2 dismisses it with the result).
 */
public class PermissionHintDialog extends Dialog {
    public PermissionsDialogBinding binding;

    public PermissionHintDialog(Activity activity, String message) {
        super(activity, R.style.StyleDialog);
        binding = PermissionsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvContent.setText(message);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        // The hint does not take touches, so the permission prompt under it stays usable.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // With the dim cleared, the screen below stays as bright as it was while the hint is up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The width is changed on the window attributes and written back with setAttributes, which
        // is what applies it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
