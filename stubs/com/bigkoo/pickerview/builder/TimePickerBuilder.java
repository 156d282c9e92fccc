// Stand-in for Android-PickerView (AAR, not served): TimePickerBuilder, under the member names
// called (setRangeDate = setRangDate, setButtonSize = setSubCalSize, setButtonColor = the submit
// and cancel colour). The stand-in picker is the platform's date dialog: sizes and colours are
// kept but not drawn, cyclic wheels do not apply.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private boolean cyclic;
    private int titleSize;
    private int buttonSize;
    private int buttonColor;
    private int titleColor;
    private String titleText;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        return this;
    }

    public TimePickerBuilder setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, startDate, endDate, titleText);
    }
}
