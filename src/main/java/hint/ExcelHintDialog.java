/*
 * A DialogFragment whose dialog is a plain alert with the hint text and a confirm button with no
 * listener, which just closes it.
 */
package hint;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.obvenex.app.R;

/**
 * The hint of the Excel label editor on how the sheet maps to the label: one text per chosen
 * column, one label per row. An instance that is not shown is reused across screens.
 */
public class ExcelHintDialog extends DialogFragment {
    private static ExcelHintDialog instance;

    public static ExcelHintDialog getInstance() {
        // A fragment already added can't be added again, so getInstance makes a fresh one in that
        // case; otherwise the held one is handed out again.
        if (instance == null || instance.isAdded()) {
            instance = new ExcelHintDialog();
        }
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.excel_hint_order)
                .setPositiveButton(R.string.confirm, null)
                .create();
    }
}
