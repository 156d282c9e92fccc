/*
 * Keeps the custom paper's width field between 25 and 50 by checking its text two seconds after
 * each edit, and PaperTypeCusActivity registers it on mEdWidth. Each edit posts its own delayed
 * check, which reads the field's text at the moment it runs.
 */
package com.obvenex.paper;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class WidthWatcher implements TextWatcher {
    public final PaperTypeCusActivity activity;
    public WidthWatcher(PaperTypeCusActivity paperTypeCusActivity) {
        activity = paperTypeCusActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        new Handler().postDelayed(() -> {
            String inputText = editable.toString();
            if (!TextUtils.isEmpty(inputText)) {
                // Example: "70" becomes "50" after two seconds. The rewrite triggers another
                // check, which then passes, and the caret is moved to the end.
                if (Float.valueOf(inputText) < 25f) {
                    PaperTypeCusActivity.getBinding(activity).mEdWidth.setText("25");
                    PaperTypeCusActivity.getBinding(activity).mEdWidth.setSelection(PaperTypeCusActivity.getBinding(activity).mEdWidth.length());
                } else if (Float.valueOf(inputText) > 50f) {
                    PaperTypeCusActivity.getBinding(activity).mEdWidth.setText("50");
                    PaperTypeCusActivity.getBinding(activity).mEdWidth.setSelection(PaperTypeCusActivity.getBinding(activity).mEdWidth.length());
                }
            }
        }, 2000);
    }
}
