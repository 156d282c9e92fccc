// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, AAR, not served):
// OnTimeSelectListener, under the method name called: onDateSelect(date, view) = onTimeSelect.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onDateSelect(Date date, View v);
}
