/*
 * Builds its layout in code: a title, one picker chosen by the pattern, and a confirm label. The
 * picker starts from the shared calendar, which holds the time passed in, or the current time when
 * none is given. On confirm only the picked fields are written into that calendar, and its millis
 * go to the listener before the dialog closes.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.obvenex.app.R;

import java.util.Calendar;

/**
 * Picks the date (pattern with a year, month or day) or the time (otherwise) of a date/time
 * sticker; confirming reports the time in milliseconds, the other fields kept.
 */
public class DateTimePickerDialog extends Dialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(Long timeMillis);
    }

    public final Calendar calendar = Calendar.getInstance();
    public OnTimeSelectedListener listener;

    public DateTimePickerDialog(Context context, String title, String pattern, Long timeMillis) {
        super(context);
        if (timeMillis != null) {
            calendar.setTimeInMillis(timeMillis);
        }
        // Case matters: "M" is month but "m" (minute) is not. So "HH:mm" picks time, while "MM/dd
        // HH:mm" picks date and keeps its hour and minute as they were. A null pattern picks time.
        boolean isDate = pattern != null && (pattern.contains("y") || pattern.contains("M") || pattern.contains("d"));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(24, 24, 24, 0);
        root.addView(titleView);
        DatePicker datePicker = new DatePicker(context);
        // Both pickers are built, but only the one added to the layout is read on confirm.
        TimePicker timePicker = new TimePicker(context);
        if (isDate) {
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            root.addView(datePicker);
        } else {
            timePicker.setIs24HourView(true);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        TextView confirm = new TextView(context);
        confirm.setText(R.string.confirm);
        confirm.setPadding(24, 24, 24, 24);
        confirm.setOnClickListener(v -> {
            if (isDate) {
                // Setting year, month and day leaves hour, minute, second and millis unchanged;
                // DatePicker and Calendar both count months from 0.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                // Seconds, milliseconds and the date are left as they were.
                calendar.set(Calendar.MINUTE, timePicker.getMinute());
            }
            if (listener != null) {
                listener.onTimeSelected(calendar.getTimeInMillis());
            }
            dismiss();
        });
        root.addView(confirm);
        setContentView(root);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
