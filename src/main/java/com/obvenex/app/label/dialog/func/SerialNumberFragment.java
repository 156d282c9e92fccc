/*
 * Edits a serial number's start text, barcode format and increment. It reports increment and mode
 * changes to a page listener and sends confirmed content to a confirm listener. newInstance stores
 * the format number, the show-text flag, the keyboard flag and a SerialNumberBean in the
 * arguments, and initData reads the bean back to fill the start text. The format popup, length
 * limits and character checks work as in the barcode input: a pick clears the text, and each
 * length change revalidates and restyles the confirm label. The increment field and the two
 * increment icons write the bean's increment, which the icons keep between 1 and 99. The confirm
 * label sends the text, toggle state, bean and format number only when inputValid is true.
 */
package com.obvenex.app.label.dialog.func;

import toast.ToastUtils2;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.View;

import app.ui.ViewClicks;

import com.google.zxing.BarcodeFormat;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.KeyBoardUtils;
import com.obvenex.sticker.bean.BarCodeFormatBean;
import com.obvenex.sticker.bean.SerialNumberBean;

import dev.utils.app.ResourceUtils;

import listener.BarcodeConfirmListener;

import java.util.Arrays;
import java.util.List;

import popup.BarcodeFormatPopup;

import app.binding3.FormOptionsBinding;

import listener.PageListener;

/**
 * 序号
 */
public class SerialNumberFragment extends BaseFragment implements View.OnClickListener {

    public FormOptionsBinding binding;

    public int barcodeType;
    public BarcodeFormatPopup formatDialog;
    public BarCodeFormatBean barcodeBean;

    public BarcodeConfirmListener listener;
    public boolean inputValid;
    public boolean openKeyboard;

    /**
     * Receives increment and mode changes; when it is null, the increment watcher, the radio group
     * and refreshIncrement all skip their callbacks.
     */
    public PageListener serialListener;
    /**
     * Read from the arguments in initData and changed in place by the increment watcher and the
     * increment icons, so each onSerialNumberChanged call receives this same object.
     */
    public SerialNumberBean serialBean;

    public static SerialNumberFragment newInstance(String type, boolean showText, boolean open, SerialNumberBean bean) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("showText", showText);
        args.putBoolean("openKeyboard", open);
        args.putParcelable("serialNumberBean", bean);

        SerialNumberFragment fragment = new SerialNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView() {
        binding = FormOptionsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // 按钮、条形码格式选择、增量加减的点击
        ViewClicks.throttleClicksDefault(this, binding.labelThree, binding.labelOne, binding.iconStart, binding.iconEnd);

        // Every change in text length reapplies the format limit and reruns validateInput, which
        // sets inputValid and the confirm label's look.
        binding.input.setTextLengthListener(length -> {
            setMaxLength(length, getMaxLength());
            validateInput();
        });

        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables the confirm label for any non-empty text, while validateInput, run
                // through the length listener, sets the same views from the format rules; a change
                // to one needs a matching change to the other.
                int length = charSequence.length();
                if (length > 0) {
                    binding.labelThree.setEnabled(true);
                    binding.labelThree.setTextColor(getResources().getColor(R.color.color_lib_main));
                    binding.labelThree.setBackground(getResources().getDrawable(R.drawable.ic_white_85));
                } else {
                    binding.labelThree.setEnabled(false);
                    binding.labelThree.setTextColor(getResources().getColor(R.color.color_base_title));
                    binding.labelThree.setBackground(getResources().getDrawable(R.drawable.ic_lib_theme));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.radioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            // rb_three reports mode 12, rb_two reports nothing, and any other checked id,
            // including -1 when the group is cleared, reports mode 8.
            if (checkId == R.id.rb_two) {
                // 此选项无需回调
            } else if (checkId == R.id.rb_three) {
                if (serialListener == null) {
                    return;
                }
                serialListener.onModeChanged(12);
            } else {
                if (serialListener == null) {
                    return;
                }
                serialListener.onModeChanged(8);
            }
        });

        // 增量
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank, "0" or "00" count as 1, so clearing the field sets the increment to 1;
                // text that is not a number throws inside the try, which leaves the bean unchanged
                // and skips the callback.
                try {
                    if (serialListener != null) {
                        String editTextValue = editable.toString();
                        String s = isZeroValue(editTextValue) ? "1" : editTextValue;
                        serialBean.setIncrement(Integer.parseInt(s));
                        serialListener.onSerialNumberChanged(serialBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sits outside the try so the icons are updated even when the parse above failed;
                // its own parse has a separate catch.
                updateIncrementButtons(editable.toString());
            }
        });

        // Writing the increment into the field also fires the watcher above, so the listener hears
        // the same increment from both paths.
        refreshIncrement();
    }

    /**
     * iconEnd is disabled at increment 1 and iconStart at 99, matching the 1 to 99 range that
     * onClick keeps; for example "00" counts as 1 and disables iconEnd, while "50" leaves both
     * enabled.
     */
    public void updateIncrementButtons(String editTextValue) {
        try {
            String s = isZeroValue(editTextValue) ? "1" : editTextValue;
            int increment = Integer.parseInt(s);
            binding.iconEnd.setEnabled(increment != 1);
            binding.iconStart.setEnabled(increment != 99);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isZeroValue(String text) {
        // Only empty text, "0" and "00" count as zero; other forms such as "000" go on to the
        // numeric parse.
        return TextUtils.isEmpty(text) || TextUtils.equals("0", text) || TextUtils.equals("00", text);
    }

    @Override
    public void initData() {
        // initInput takes the start text from this bean, and refreshIncrement takes the increment
        // from it.
        serialBean = getArguments().getParcelable("serialNumberBean");

        // 开启键盘
        openKeyboard = getArguments().getBoolean("openKeyboard");
        // 显示文字
        boolean showText = getArguments().getBoolean("showText");
        // 显示文字
        binding.toggle.setChecked(showText);

        // 条形码类型
        initBarcodeType();
        // 初始化输入框
        initInput();

    }

    private void initInput() {
        String content = serialBean.getStart();
        binding.input.setClearDrawable(R.mipmap.icon_clear);
        binding.input.setLineFeedFilter(false);
        binding.input.setSelectAllOnFocus(true);
        setInputText(content);

        if (openKeyboard) {
            binding.input.requestFocus();
            // The keyboard is raised 300 ms after the first focus request; requestInputFocus
            // checks binding and isDestroyed because the fragment may be gone by then.
            binding.input.postDelayed(this::requestInputFocus, 300);
        }

        // Reports a phone input type so the soft keyboard offers that layout; the character checks
        // stay in validateInput.
        binding.input.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, true) {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        // 15 is the largest limit getMaxLength returns, applied before any format has been picked.
        setMaxLength(0, 15);

        validateInput();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.label) {
            if (formatDialog.isShowing()) {
                formatDialog.dismiss();
            } else {
                formatDialog.showPopup();
            }
        } else if (v.getId() == R.id.form_icon_end) {
            // 序号 增量减
            int incrementTemp = serialBean.getIncrement();
            // The decrement stops at 1: with increment 1, the check 0 >= 1 fails and nothing
            // changes.
            if ((incrementTemp - 1) >= 1) {
                serialBean.setIncrement(incrementTemp - 1);
                // refreshIncrement shows the new value in the field and notifies the listener, but
                // only when serialListener is set.
                refreshIncrement();
            }
        } else if (v.getId() == R.id.form_icon_start) {
            // 序号 增量加
            int incrementTemp = serialBean.getIncrement();
            // The increment stops at 99: from 99, the check 100 <= 99 fails.
            if ((incrementTemp + 1) <= 99) {
                serialBean.setIncrement(incrementTemp + 1);
                refreshIncrement();
            }
        } else if (v.getId() == R.id.label_three) {
            // Uses the stored inputValid from the last validation instead of checking the text
            // again.
            if (!inputValid) {
                // 显示错误提示，无论何种类型的错误
                ToastUtils2.show(ResourceUtils.getString(R.string.input_invalid_message));
            } else {
                String content = binding.input.getText().toString();
                Boolean showText = binding.toggle.isChecked();
                if (listener != null) {
                    listener.onConfirm(content, showText, barcodeBean, barcodeType);
                }
            }
        }
    }

    private void initBarcodeType() {
        String type = getArguments().getString("type", "0");
        // The argument must be a decimal integer string, defaulting to "0"; anything else makes
        // parseInt throw NumberFormatException.
        barcodeType = Integer.parseInt(type);

        formatDialog = new BarcodeFormatPopup(getContext(), binding.labelOne, barcodeType);
        // On a pick, the bean and number are replaced before refreshHint reads them, then labelOne
        // shows the bean's name.
        formatDialog.setOnFormatSelectListener((bean, barType) -> {
            barcodeBean = bean;
            barcodeType = barType;
            refreshHint();
            binding.labelOne.setText(barcodeBean.getName());
        });
    }

    private void refreshHint() {
        // Clearing drops text entered for the previous format, which may not meet the new format's
        // rules.
        binding.input.setText("");
        BarcodeFormat format = barcodeBean.getBarcodeFormat();
        if (format == BarcodeFormat.CODE_128) {
            binding.input.setHint(R.string.input_hint_code128);
        } else if (format == BarcodeFormat.CODE_39) {
            binding.input.setHint(R.string.input_hint_code39);
        } else if (format == BarcodeFormat.EAN_8) {
            binding.input.setHint(R.string.input_hint_ean8);
        } else if (format == BarcodeFormat.EAN_13) {
            binding.input.setHint(R.string.input_hint_ean13);
        } else if (format == BarcodeFormat.UPC_A) {
            binding.input.setHint(R.string.input_hint_upca);
        }

        // The same limit goes to setLimitNumber and to the maximum length; a format outside the
        // five cases keeps its old hint and gets a limit of 0.
        int maxLength = getMaxLength();
        binding.input.setLimitNumber(maxLength);
        setMaxLength(0, maxLength);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboardAndRefresh() {
        if (binding != null) {
            KeyBoardUtils.hideSoftInput(binding.input);
        }
    }

    /**
     * 自动聚焦输入框并弹起键盘
     */
    public void requestInputFocus() {
        if (binding != null && !isDestroyed) {
            binding.input.requestFocus();
            KeyBoardUtils.showSoftInput(binding.input);
            binding.input.setSelection(binding.input.length());
        }
    }

    public void setListener(BarcodeConfirmListener listener) {
        this.listener = listener;
    }

    private void setInputText(String content) {
        if (binding != null) {
            binding.input.setText(content);
            binding.input.setSelection(binding.input.length());
        }
    }

    /**
     * 序号 刷新
     */
    public final void refreshIncrement() {
        // The listener and the bean must both be set; otherwise neither the field nor the listener
        // is updated.
        if (serialListener != null) {
            if (serialBean != null) {
                binding.edit.setText(String.valueOf(serialBean.getIncrement()));
                serialListener.onSerialNumberChanged(serialBean);
            }
        }
    }

    /**
     * Limits: 15 for CODE_128 and CODE_39, 7 for EAN_8, 12 for EAN_13, 11 for UPC_A, and 0 for any
     * other format.
     */
    private int getMaxLength() {
        BarcodeFormat formatTemp = barcodeBean.getBarcodeFormat();
        int maxLength = 0;
        if (formatTemp == BarcodeFormat.CODE_128) {
            maxLength = 15;
        } else if (formatTemp == BarcodeFormat.CODE_39) {
            maxLength = 15;
        } else if (formatTemp == BarcodeFormat.EAN_8) {
            maxLength = 7;
        } else if (formatTemp == BarcodeFormat.EAN_13) {
            maxLength = 12;
        } else if (formatTemp == BarcodeFormat.UPC_A) {
            maxLength = 11;
        }
        return maxLength;
    }

    private void setMaxLength(int inputLength, int maxLength) {
        binding.input.setMaxLength(maxLength);
    }

    private void validateInput() {
        String content = binding.input.getText().toString();
        int length = content.length();

        BarcodeFormat barcodeFormat = barcodeBean.getBarcodeFormat();
        boolean isFixedLength = barcodeFormat == BarcodeFormat.EAN_8
                || barcodeFormat == BarcodeFormat.EAN_13
                || barcodeFormat == BarcodeFormat.UPC_A;

        // Fixed-length formats need exactly the limit, so EAN_8 passes at 7 digits and fails at 6;
        // the others need only a non-empty text.
        boolean lengthValid = isFixedLength ? length == getMaxLength() : length > 0;

        if (lengthValid) {
            // 验证字符是否合法
            if (barcodeFormat == BarcodeFormat.CODE_128) {
                // CODE_128支持全ASCII字符
                inputValid = true;
                for (int i = 0; i < length; i++) {
                    // Any char above 127 is outside ASCII and fails the input at the first
                    // occurrence.
                    if (content.charAt(i) > 127) {
                        inputValid = false;
                        break;
                    }
                }
            } else if (barcodeFormat == BarcodeFormat.CODE_39) {
                // CODE_39支持的字符集
                List<String> validChars = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B", "C", "D",
                        "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
                        "-", ".", " ", "$", "/", "+", "%");
                inputValid = true;
                for (int i = 0; i < length; i++) {
                    // Upper-casing first means lower-case letters pass, so "ab" is checked as A
                    // and B.
                    String character = String.valueOf(content.charAt(i)).toUpperCase();
                    if (!validChars.contains(character)) {
                        inputValid = false;
                        break;
                    }
                }
            } else if (barcodeFormat == BarcodeFormat.EAN_8 || barcodeFormat == BarcodeFormat.EAN_13 || barcodeFormat == BarcodeFormat.UPC_A) {
                // EAN和UPC只接受数字
                List<String> validChars = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0");
                inputValid = true;
                for (int i = 0; i < length; i++) {
                    String character = String.valueOf(content.charAt(i));
                    if (!validChars.contains(character)) {
                        inputValid = false;
                        break;
                    }
                }
            } else {
                inputValid = true; // 其他类型默认通过
            }
        } else {
            inputValid = false;
        }

        // 更新按钮状态
        if (inputValid) {
            binding.labelThree.setEnabled(true);
            binding.labelThree.setTextColor(getResources().getColor(R.color.color_lib_main));
            binding.labelThree.setBackground(getResources().getDrawable(R.drawable.ic_white_85));
        } else {
            binding.labelThree.setEnabled(false);
            binding.labelThree.setTextColor(getResources().getColor(R.color.color_base_title));
            binding.labelThree.setBackground(getResources().getDrawable(R.drawable.ic_lib_theme));
        }
    }

    public void setSerialListener(PageListener serialListener) {
        this.serialListener = serialListener;
    }

}
