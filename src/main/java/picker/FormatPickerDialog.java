/*
 * The wheel reports list positions, and its listener turns each one into a format id stored in
 * styleId. The confirm label reports whatever styleId holds. That is the id passed in until the
 * wheel reports a position.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvenex.app.R;
import com.obvenex.app.main.widget.time_picker.FormatWheelTime;

/**
 * Wheel of the date formats (isDate) or time formats of a date/time sticker
 * (FormatWheelTime); confirming reports the id of the format shown.
 */
public class FormatPickerDialog extends Dialog {

    public interface OnStyleSelectedListener {
        void onStyleSelected(int styleId);
    }

    public final FormatWheelTime wheelTime;
    public final boolean isDate;
    public int styleId;
    public OnStyleSelectedListener listener;

    public FormatPickerDialog(Context context, int styleId, boolean isDate) {
        super(context);
        this.styleId = styleId;
        this.isDate = isDate;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(new NumberPicker(context));
        TextView confirm = new TextView(context);
        confirm.setText(R.string.confirm);
        confirm.setPadding(24, 24, 24, 24);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                // This uses this.styleId, not the constructor parameter of the same name, so the
                // latest wheel choice is sent rather than the starting id.
                listener.onStyleSelected(this.styleId);
            }
            dismiss();
        });
        root.addView(confirm);
        setContentView(root);
        // Created after setContentView, with the same root that the dialog shows.
        wheelTime = new FormatWheelTime(isDate ? FormatWheelTime.Type.DATE : FormatWheelTime.Type.TIME, root);
        // The wheel reports list positions; the sticker keeps the format's id.
        wheelTime.setOnSelectedListener(position -> {
            // A negative position is ignored, keeping the previous id.
            if (position < 0) return;
            // isDate picks which list the position indexes: the date formats or the time formats.
            this.styleId = isDate ? wheelTime.getDateTypes().get(position).getId()
                    : wheelTime.getTimeTypes().get(position).getId();
        });
        wheelTime.showPicker(styleId);
    }

    public void setOnStyleSelectedListener(OnStyleSelectedListener listener) {
        this.listener = listener;
    }
}
