/*
 * Bottom-docked dialog for the length of continuous paper. show loads the auto flag and the length
 * from PreviewStateStore. The mode switches and stepper buttons change only this dialog's
 * autoWidth field and text field. OK writes the flag back to the store and reports both values to
 * the callback. Closing without OK leaves the store as it was, and the next show starts from the
 * store again.
 */
package paperui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import app.binding.PaperWidthDialogBinding;
import app.printer.PrinterUtils;

import com.obvenex.app.R;
import com.obvenex.paper.bean.PaperInfoBean;

import preview.PreviewStateStore;

/**
 * Length of continuous paper: automatic (the label grows with its content) or a fixed length in
 * millimetres, stepped with minus and plus or typed. OK keeps the choice as the preview's
 * auto-width state and hands it to the callback.
 */
public class PaperWidthDialog extends Dialog {
    /**
     * Bounds in millimetres; every read and write of the length field is clamped to them.
     */
    public static final int MIN_LENGTH = 10;
    public static final int MAX_LENGTH = 500;

    public interface Callback {
        void onConfirm(boolean isAutoWidth, int width);
    }

    private final PaperWidthDialogBinding binding;
    private Callback callback;
    /**
     * The dialog's working choice; it reaches PreviewStateStore only through OK.
     */
    private boolean autoWidth;

    public PaperWidthDialog(Context context) {
        super(context, R.style.Dialog);
        binding = PaperWidthDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        binding.mTvWidthAuto.setOnClickListener(v -> setAutoWidth(true));
        // The icon toggles the mode, while each of the two labels forces one mode.
        binding.mIvAuto.setOnClickListener(v -> setAutoWidth(!autoWidth));
        binding.mTvWidth.setOnClickListener(v -> setAutoWidth(false));
        // PressView calls these from its repeat thread while held: the field changes on the UI thread
        binding.mIvLessAmout.setClickListener(() -> binding.mTvAmout.post(() -> setLength(getLength() - 1)));
        binding.mIvAddAmount.setClickListener(() -> binding.mTvAmout.post(() -> setLength(getLength() + 1)));
        binding.mIvOk.setOnClickListener(v -> {
            // The value is read, clamped and written back, so the field shows what is reported:
            // typing 7 shows and reports 10.
            int length = getLength();
            setLength(length);
            PreviewStateStore.setAutoWidth(autoWidth);
            if (callback != null) {
                // The length is reported even when autoWidth is true; the receiver decides whether
                // to use it.
                callback.onConfirm(autoWidth, length);
            }
            dismiss();
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Opens on the stored state each time. */
    @Override
    public void show() {
        setAutoWidth(PreviewStateStore.isAutoWidth());
        // the length runs along the print height on paper that isn't turned
        PaperInfoBean paper = PreviewStateStore.getPaperInfo();
        // Math.round turns the float into whole millimetres, so 59.6 becomes 60; setLength then
        // clamps, so a stored 600 opens as 500.
        setLength(Math.round(paper != null && PrinterUtils.isRotated0(paper) ? paper.getPrintH() : PreviewStateStore.getLength()));
        super.show();
    }

    private void setAutoWidth(boolean auto) {
        autoWidth = auto;
        binding.mIvAuto.setSelected(auto);
        binding.mTvWidthAuto.setSelected(auto);
        binding.mTvWidth.setSelected(!auto);
        // In auto mode the size row is dimmed and its field and buttons are disabled, so only the
        // mode switches stay active.
        binding.mLayoutSize.setAlpha(auto ? 0.4f : 1f);
        binding.mTvAmout.setEnabled(!auto);
        binding.mIvLessAmout.setEnabled(!auto);
        binding.mIvAddAmount.setEnabled(!auto);
    }

    /** The typed length, within MIN_LENGTH..MAX_LENGTH; empty or unreadable text counts as the minimum. */
    private int getLength() {
        String text = binding.mTvAmout.getText().toString().trim();
        int length;
        try {
            // Worked cases: "-5" parses but is clamped to 10, "42" stays 42, and "800" becomes
            // 500.
            length = TextUtils.isEmpty(text) ? MIN_LENGTH : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            length = MIN_LENGTH;
        }
        return Math.max(MIN_LENGTH, Math.min(MAX_LENGTH, length));
    }

    private void setLength(int length) {
        String text = String.valueOf(Math.max(MIN_LENGTH, Math.min(MAX_LENGTH, length)));
        binding.mTvAmout.setText(text);
        // Puts the cursor after the last digit, so typing continues at the end.
        binding.mTvAmout.setSelection(text.length());
    }
}
