/*
 * Keeps the custom paper's height field between 25 and 80 by checking its text two seconds after
 * each edit. PaperTypeCusActivity registers it on mEdLength and exposes that field through
 * getBinding. Each edit posts its own delayed check, and none of them is cancelled.
 */
package com.obvenex.paper;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.support.LogHelper;

public class HeightWatcher implements TextWatcher {
    public final PaperTypeCusActivity activity;

    public HeightWatcher(PaperTypeCusActivity paperTypeCusActivity) {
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
        // The text is read when the delayed task runs, not when it is posted, so each check sees
        // whatever the field holds by then.
        new Handler().postDelayed(() -> {
            String inputText = editable.toString();
            if (!TextUtils.isEmpty(inputText)) {
                // Example: typing "12" is rewritten to "25" after two seconds. That setText fires
                // this watcher again, and the follow-up check finds the value in range and does
                // nothing.
                if (Float.valueOf(inputText) < 25f) {
                    LogHelper.printAll("#");
                    PaperTypeCusActivity.getBinding(activity).mEdLength.setText("25");
                    // The caret is moved to the end because setText resets the cursor position.
                    PaperTypeCusActivity.getBinding(activity).mEdLength.setSelection(PaperTypeCusActivity.getBinding(activity).mEdLength.length());
                } else if (Float.valueOf(inputText) > 80f) {
                    LogHelper.printAll("#");
                    PaperTypeCusActivity.getBinding(activity).mEdLength.setText("80");
                    PaperTypeCusActivity.getBinding(activity).mEdLength.setSelection(PaperTypeCusActivity.getBinding(activity).mEdLength.length());
                }
            }
        }, 2000);
    }
}
