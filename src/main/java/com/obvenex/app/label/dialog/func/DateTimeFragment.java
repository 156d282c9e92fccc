/*
 * Edits one timestamp for a label, showing its date, its time or both, each in a chosen format.
 * onActivityCreated decodes the packed style id and starting millis from the arguments, sets the
 * two switches and format types, then draws the first preview. Each later tap or picker result
 * changes timeMillis, a style or selectedMode and goes through refresh to updatePreview.
 * updatePreview reformats the shown texts and pushes the output text, the raw millis and a
 * re-packed style id to the TextChangeListener.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.SwitchSettingsBinding;

import common.CollectionUtils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.ui.ViewClicks;

import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.app.R;
import com.obvenex.app.main.widget.time_picker.FormatWheelTime;
import com.obvenex.core.base.BaseFragment;

import app.support.ActivityInitializer;
import app.support.ColorUtils;

import listener.ActionLogger;
import listener.TextChangeListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

import picker.DateTimePickerDialog;
import picker.FormatPickerDialog;

public class DateTimeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * As updatePreview and the switch handling use it, selectedMode 0 outputs the date only, 1 the
     * time only and 2 both lines.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DATE = 1;
    public static final int MODE_TIME = 2;

    public TextChangeListener listener;
    public ActionLogger callback;

    public SwitchSettingsBinding binding;

    public int selectedMode = MODE_NONE;
    /**
     * Epoch milliseconds shared by both formatters and both picker dialogs; it must be set before
     * any preview is drawn.
     */
    public Long timeMillis;

    /**
     * Ids passed to fromId and packed into the style id, so timeStyle and selectedMode must stay
     * single digits for onActivityCreated to decode them back.
     */
    public int timeStyle = 1;

    public int dateStyle = 1;

    public FormatWheelTime.DateType dateType;
    public FormatWheelTime.TimeType timeType;

    public static DateTimeFragment newInstance(String text, int format) {

        DateTimeFragment fragment = new DateTimeFragment();
        Bundle args = new Bundle();
        args.putString("extraText", text);
        args.putInt("extraFormatId", format);
        fragment.setArguments(args);

        return fragment;
    }



    @Override
    public void initListeners() {
        ViewClicks.setClickListeners(this, binding.textOne, binding.switchOne, binding.switchTwo, binding.textTwo, binding.textThree, binding.textFour, binding.textFive);
    }

    @Override
    public View inflateContentView() {
        binding = SwitchSettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }



    public final void refresh() {
        updatePreview(false);
    }

    public final void updatePreview(boolean fromInit) {
        SimpleDateFormat datePattern1 = new SimpleDateFormat(dateType.getFormat(), Locale.ENGLISH);
        SimpleDateFormat timePattern2 = new SimpleDateFormat(timeType.getFormat(), java.util.Locale.ENGLISH);

        String datePattern1Out = datePattern1.format(timeMillis);
        String timePattern2Out = timePattern2.format(timeMillis);

        //设置 单位
        binding.textTwo.setText(dateType.getPattern());
        binding.textFour.setText(timeType.getPattern());

        binding.textThree.setText(new SimpleDateFormat(dateType.getFormat(), java.util.Locale.ENGLISH).format(timeMillis));
        binding.textFive.setText(new SimpleDateFormat(timeType.getFormat(), java.util.Locale.ENGLISH).format(timeMillis));

        if (listener != null) {
            // Hundreds hold the date style, tens the time style and units the mode; for example
            // date style 2, time style 1 and mode 2 give 212.
            int styleId = 100 * dateStyle + 10 * timeStyle + selectedMode;

            String out = null;
            // Mode 0 yields the date text, 1 the time text, and any other value both joined by a
            // newline.
            if (selectedMode == 0) {
                out = datePattern1Out;
            } else if (selectedMode == 1) {
                out = timePattern2Out;
            } else out = datePattern1Out + "\n" + timePattern2Out;

            //通知绘制
            listener.onTextChanged(out, timeMillis.toString(), styleId);
        }

        // fromInit skips the log, so the first draw from onActivityCreated is not recorded as an
        // edit.
        if (callback != null && !fromInit) {
            callback.log(0x12c, "日期-编辑");
        }

    }

    public void setCallback(ActionLogger callback) {
        this.callback = callback;
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets gravity, colors and background on ToastUtils' default maker before each short toast.
     */
    public final void showToast(String content) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);//居中显示
        ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.colorPrimary));//背景改变
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.icon_success_dialog);//图片改变
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.white));//字体色
        ToastUtils.showShort(content);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        // 格式化
        int styleId = getArguments().getInt("extraFormatId", 0);

        // An id above 100 is unpacked, e.g. 212 gives date style 2, time style 212 % 100 / 10 = 1
        // and mode 2; 100 or less, including the default 0, gives date style 1 or 2 by
        // useFirstDateStyle, time style 1 and date-only mode.
        if (styleId > 100) {
            dateStyle = styleId / 100;
            timeStyle = (styleId % 100) / 10;
            selectedMode = (styleId % 100) % 10;
        } else {
            if (ActivityInitializer.useFirstDateStyle()) {
                dateStyle = 1;
            } else dateStyle = 2;

            timeStyle = 1;
            selectedMode = 0;
        }

        //开关 初始化
        if (selectedMode == 0) {
            binding.switchOne.setChecked(true);
            binding.switchTwo.setChecked(false);
        } else if (selectedMode == 1) {
            binding.switchOne.setChecked(false);
            binding.switchTwo.setChecked(true);
        } else {
            binding.switchOne.setChecked(true);
            binding.switchTwo.setChecked(true);
        }

        String extraText = getArguments().getString("extraText");

        dateType = FormatWheelTime.DateType.fromId(dateStyle);
        timeType = FormatWheelTime.TimeType.fromId(timeStyle);


        // Empty text or text Long.valueOf cannot parse starts the editor at the current time;
        // otherwise the text is read as epoch millis.
        if (!CollectionUtils.isNotEmpty(extraText)) {
            timeMillis = System.currentTimeMillis();
        } else {
            try {
                timeMillis = Long.valueOf(extraText);
            } catch (NumberFormatException e) {
                timeMillis = System.currentTimeMillis();
                e.printStackTrace();
            }
        }


        updatePreview(true);
    }

    @Override
    public void onClick(View v) {
        // A switch has already toggled when this listener runs, so isChecked reads its new state.
        if (v.getId() == R.id.text_one) {
            timeMillis = System.currentTimeMillis();
            refresh();
        } else if (v.getId() == R.id.switch_one) {
            //日期开关
            if (binding.switchOne.isChecked()) {
                // Date switch on: together with time it gives mode 2, alone mode 0.
                if (binding.switchTwo.isChecked()) {
                    selectedMode = MODE_TIME;
                } else {
                    selectedMode = MODE_NONE;
                }
                refresh();
            } else {
                // Date switch off: time alone gives mode 1; if time is off too, the date switch is
                // re-checked and a toast shown, so the user cannot turn both off.
                if (binding.switchTwo.isChecked()) {
                    selectedMode = MODE_DATE;
                    refresh();
                } else {
                    binding.switchOne.setChecked(true);

                    showToast(getResources().getString(R.string.text_label_at_least_one));
                }
            }
        } else if (v.getId() == R.id.switch_two) {
            //时间开关
            if (binding.switchTwo.isChecked()) {
                // Mirrors the date switch: time on gives mode 2 with date or 1 alone; time off
                // leaves mode 0, and turning off the last one is undone with a toast.
                if (binding.switchOne.isChecked()) {
                    selectedMode = MODE_TIME;
                } else {
                    selectedMode = MODE_DATE;
                }
                refresh();
            } else {
                if (binding.switchOne.isChecked()) {
                    selectedMode = MODE_NONE;
                    refresh();
                } else {
                    binding.switchTwo.setChecked(true);

                    showToast(getResources().getString(R.string.text_label_at_least_one));
                }
            }
        } else if (v.getId() == R.id.text_two) {
            //日期格式
            FormatPickerDialog dialog = new FormatPickerDialog(getContext(), dateStyle, true);
            // The chosen style id is stored and mapped to a new DateType before redrawing; the
            // time format branch below does the same.
            dialog.setOnStyleSelectedListener(style -> {
                dateStyle = style;
                dateType = FormatWheelTime.DateType.fromId(dateStyle);
                refresh();
            });
            dialog.show();
        } else if (v.getId() == R.id.text_three) {
            //日期选择
            DateTimePickerDialog dialog = new DateTimePickerDialog(getContext(), getResources().getString(R.string.text_label_choose_date), dateType.getFormat(), timeMillis);
            // Opens at the current timeMillis using the active date format; the returned millis
            // replace timeMillis as a whole.
            dialog.setOnTimeSelectedListener(millis -> {
                timeMillis = millis;
                refresh();
            });
            dialog.show();
        } else if (v.getId() == R.id.text_four) {
            //时间格式
            FormatPickerDialog dialog = new FormatPickerDialog(getContext(), timeStyle, false);
            dialog.setOnStyleSelectedListener(style -> {
                timeStyle = style;
                timeType = FormatWheelTime.TimeType.fromId(timeStyle);
                refresh();
            });
            dialog.show();
        } else if (v.getId() == R.id.text_five) {
            //时间选择
            DateTimePickerDialog dialog = new DateTimePickerDialog(getContext(), getResources().getString(R.string.text_label_choose_time), "HH:mm:ss", timeMillis);
            // The time picker uses the fixed pattern HH:mm:ss, not timeType.
            dialog.setOnTimeSelectedListener(millis -> {
                timeMillis = millis;
                refresh();
            });
            dialog.show();
        }
    }
}
