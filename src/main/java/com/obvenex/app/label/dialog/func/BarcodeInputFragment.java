/*
 * Lets the user pick a barcode format from a popup and type its content, checking the text against
 * that format before a confirm icon hands it on. Arguments written by newInstance seed the initial
 * text, the format number, the show-text toggle and whether to raise the keyboard. initData reads
 * them, builds the format popup, then prepares the input. Picking a format replaces barcodeBean
 * and barcodeType, clears the text and resets the hint and length limit. Every change in text
 * length reruns validateInput, which keeps inputValid and the icon state in step, and onClick
 * reads inputValid to either show an error toast or pass the content, toggle state, bean and
 * format number to the listener.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.SwitchFieldBinding;

import toast.ToastUtils2;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.view.View;

import app.ui.ViewClicks;

import com.google.zxing.BarcodeFormat;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.KeyBoardUtils;
import com.obvenex.sticker.bean.BarCodeFormatBean;

import dev.utils.app.ResourceUtils;

import listener.BarcodeConfirmListener;

import java.util.Arrays;
import java.util.List;

import popup.BarcodeFormatPopup;

public class BarcodeInputFragment extends BaseFragment implements View.OnClickListener {

    public SwitchFieldBinding binding;
    /**
     * Format number last chosen, first parsed from the "type" argument; it is given to the popup
     * and sent to the listener along with the content.
     */
    public int barcodeType;
    public BarcodeFormatPopup formatDialog;
    /**
     * Set only by the popup's selection callback; getMaxLength, validateInput and refreshHint all
     * read its format.
     */
    public BarCodeFormatBean barcodeBean;
    public BarcodeConfirmListener listener;
    /**
     * Result of the last validateInput run; onClick relies on it instead of checking the text
     * again.
     */
    public boolean inputValid;
    public boolean openKeyboard;

    /**
     * Packs the four values into the fragment arguments under the keys that initData, initInput
     * and initBarcodeType read back.
     */
    public static BarcodeInputFragment newInstance(String content, String type, boolean showText, boolean open) {
        Bundle args = new Bundle();
        args.putString("text", content);
        args.putString("type", type);
        args.putBoolean("showText", showText);
        args.putBoolean("openKeyboard", open);

        BarcodeInputFragment fragment = new BarcodeInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView() {
        binding = SwitchFieldBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        ViewClicks.throttleClicksDefault(this, binding.icon, binding.label);

        // Fires on each change in text length: it reapplies the format's length limit and
        // revalidates, so the icon state follows every edit.
        binding.input.setTextLengthListener(length -> {
            setMaxLength(length, getMaxLength());
            validateInput();
        });
    }

    @Override
    public void initData() {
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
        String content = getArguments().getString("text", "");
        binding.input.setClearDrawable(R.mipmap.icon_clear);
        binding.input.setLineFeedFilter(false);
        binding.input.setEmojiFilter(true);
        binding.input.setSelectAllOnFocus(true);
        setInputText(content);

        // The immediate requestFocus is followed 300 ms later by requestInputFocus, which also
        // shows the soft keyboard and moves the cursor to the end.
        if (openKeyboard) {
            binding.input.requestFocus();
            binding.input.postDelayed(this::requestInputFocus, 300);
        }

        // Reports a phone input type so the soft keyboard offers that layout; which characters are
        // accepted is still decided by validateInput.
        TextKeyListener keyListener = new TextKeyListener(TextKeyListener.Capitalize.NONE, true) {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        };
        binding.input.setKeyListener(keyListener);
        // 15 is the largest limit getMaxLength returns, applied before any format has been picked
        // in the popup.
        setMaxLength(0, 15);

        validateInput();
    }

    /**
     * Maps the current format to its character limit: 15 for CODE_128 and CODE_39, 7 for EAN_8, 12
     * for EAN_13, 11 for UPC_A, and 0 for any other format.
     */
    public final int getMaxLength() {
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

    public final void validateInput() {
        String content = binding.input.getText().toString();
        int length = content.length();

        BarcodeFormat barcodeFormat = barcodeBean.getBarcodeFormat();
        boolean isFixedLength = barcodeFormat == BarcodeFormat.EAN_8
                || barcodeFormat == BarcodeFormat.EAN_13
                || barcodeFormat == BarcodeFormat.UPC_A;

        // EAN_8, EAN_13 and UPC_A need exactly getMaxLength characters, so for EAN_13 twelve
        // digits pass and eleven fail; the other formats need only one character or more.
        boolean lengthValid = isFixedLength ? length == getMaxLength() : length > 0;

        if (lengthValid) {
            // 验证字符是否合法
            if (barcodeFormat == BarcodeFormat.CODE_128) {
                // CODE_128支持全ASCII字符
                inputValid = true;
                for (int i = 0; i < length; i++) {
                    // Any char above 127 lies outside ASCII and fails the whole input at the first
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
                    // Each char is upper-cased before the lookup, so "ab-1" is checked as A, B, -
                    // and 1 and passes.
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
        binding.icon.setEnabled(inputValid);
        // The icon is both the confirm control and its visible state: enabled with the print image
        // when valid, disabled with the other image otherwise.
        binding.icon.setImageResource(inputValid ? R.mipmap.icon_test_print : R.mipmap.icon_test_disable);
    }

    public final void initBarcodeType() {
        String type = getArguments().getString("type", "0");
        // The argument must be a decimal integer string, defaulting to "0" when absent; anything
        // else makes parseInt throw NumberFormatException.
        barcodeType = Integer.parseInt(type);

        formatDialog = new BarcodeFormatPopup(getContext(), binding.label, barcodeType);
        // On a pick, the new bean and number replace the old ones before refreshHint reads them,
        // then the label shows the bean's name.
        formatDialog.setOnFormatSelectListener((bean, barType) -> {
            barcodeBean = bean;
            barcodeType = barType;
            refreshHint();
            binding.label.setText(barcodeBean.getName());
        });
    }

    /**
     * 自动聚焦输入框并弹起键盘
     */
    public void requestInputFocus() {
        // Runs from a delayed post, so it does nothing once the binding is gone or the fragment is
        // marked destroyed.
        if (binding != null && !isDestroyed) {
            binding.input.requestFocus();
            KeyBoardUtils.showSoftInput(binding.input);
            binding.input.setSelection(binding.input.length());
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (binding != null) {
            KeyBoardUtils.hideSoftInput(binding.input);
        }
    }

    public void setListener(BarcodeConfirmListener listener) {
        this.listener = listener;
    }

    private void setInputText(String content) {
        if (binding != null) {
            binding.input.setText(content);
            // Places the cursor after the last character rather than at the start.
            binding.input.setSelection(binding.input.length());
        }
    }

    public final void refreshHint() {
        // Clearing first drops text entered for the previous format, which may not meet the new
        // format's length or character rules.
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

        // The same limit goes to setLimitNumber and to the input's maximum length; a format
        // outside the five cases gets no new hint and a limit of 0.
        int maxLength = getMaxLength();
        binding.input.setLimitNumber(maxLength);
        setMaxLength(0, maxLength);
    }

    public final void setMaxLength(int inputLength, int maxLength) {
        binding.input.setMaxLength(maxLength);
    }

    @Override
    public void onClick(View v) {
        // The label toggles the format popup: a tap while it is showing closes it, otherwise it
        // opens.
        if (v.getId() == R.id.label) {
            if (formatDialog.isShowing()) {
                formatDialog.dismiss();
            } else {
                formatDialog.showPopup();
            }
        } else if (v.getId() == R.id.icon) {

            // Uses the stored inputValid, so the outcome reflects the last length change or format
            // pick.
            if (!inputValid) {
                // 显示错误提示，无论何种类型的错误
                ToastUtils2.show(ResourceUtils.getString(R.string.input_invalid_message));
            } else {
                String content = binding.input.getText().toString();
                Boolean showText = binding.toggle.isChecked();
                // With no listener set through setListener, a valid confirm has no effect.
                if (listener != null) {
                    listener.onConfirm(content, showText, barcodeBean, barcodeType);
                }
            }
        }
    }

}
