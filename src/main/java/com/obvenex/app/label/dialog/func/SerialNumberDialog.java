/*
 * A fragment panel with a free-text field and a serial-number increment editor. newInstance packs
 * the text and a SerialNumberBean into arguments. initData reads them and fills the text field,
 * and initListener wires the views and pushes the bean's increment into the number field. The plus
 * and minus buttons keep the increment within 1 to 99. Typed empty, "0" or "00" counts as 1. Each
 * change is written to the bean and reported to PageListener. The confirm text sends the free text
 * to a parent SerialNumberFragment.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.TextInputBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ui.ViewClicks;

import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.KeyBoardUtils;
import com.obvenex.sticker.bean.SerialNumberBean;

import app.fragment.SerialNumberFragment;

import listener.PageListener;
import com.obvenex.app.R;

public class SerialNumberDialog extends BaseFragment implements View.OnClickListener {


    public boolean openKeyboard;
    public PageListener listener;
    public TextInputBinding binding;
    public SerialNumberBean serialNumber;

    public static SerialNumberDialog newInstance(String text, SerialNumberBean serialNumber) {
        Bundle arg = new Bundle();
        arg.putString("text", text);
        // This factory always stores false, so instances made here skip the delayed keyboard
        // branch in initData.
        arg.putBoolean("openKeyboard", false);
        arg.putParcelable("serialNumberBean", serialNumber);
        SerialNumberDialog dialog = new SerialNumberDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public View createContentView() {
        binding = TextInputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void updateSerialNumberDisplay() {
        // Does nothing until both a listener and a bean are present. setText also fires the number
        // field's afterTextChanged watcher, which parses the value and reports it as well.
        if (null == listener || null == serialNumber) {
            return;
        }
        binding.editText.setText(String.valueOf(serialNumber.getIncrement()));
        listener.onSerialNumberChanged(serialNumber);
    }

    private boolean isZeroOrEmpty(String string) {
        // Empty, "0" and "00" count as no value, and callers use 1 in their place.
        return TextUtils.isEmpty(string)
                || TextUtils.equals("0", string)
                || TextUtils.equals("00", string);
    }

    public void updateButtons(String num) {
        try {
            // Example: "1" disables imageTwo and "99" disables imageOne. "", "0" and "00" are
            // treated as 1. Text that is not a number throws here and leaves the buttons
            // unchanged.
            int serialNumber = Integer.parseInt(isZeroOrEmpty(num) ? "1" : num);
            binding.imageTwo.setEnabled(serialNumber == 1 ? false : true);
            binding.imageOne.setEnabled(serialNumber == 99 ? false : true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Clicks on these three views are throttled with an interval of 100 and routed to onClick.
        ViewClicks.throttleClicks(this, 100, binding.textOne, binding.imageTwo, binding.imageOne);
        binding.limitEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm text is enabled and highlighted only while the free-text field is
                // non-empty.
                if(s.length() > 0){
                    binding.textOne.setEnabled(true);
                    binding.textOne.setTextColor(getResources().getColor(R.color.text_highlight));
                    binding.textOne.setBackground(getResources().getDrawable(R.drawable.bg_serial_enabled));
                }else{
                    binding.textOne.setEnabled(false);
                    binding.textOne.setTextColor(getResources().getColor(R.color.text_disabled));
                    binding.textOne.setBackground(getResources().getDrawable(R.drawable.bg_serial_disabled));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // radio_two_3 reports nothing. rb_layout_one reports mode 11, and any other checked id
            // reports 8.
            if (i == R.id.radio_two_3) {

                return;
            }

            if (null == listener) {
                return;
            }
            if (i == R.id.rb_layout_one) {
                listener.onModeChanged(11);
            } else {
               listener.onModeChanged(8);
            }
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the text does not parse, the bean keeps its old increment and the exception
                // is printed. The buttons are still updated from the raw text.
                try {
                    if (null != listener) {
                        String number = s.toString();
                        if (isZeroOrEmpty(number)) {
                            number = "1";
                        }
                        serialNumber.setIncrement(Integer.parseInt(number));
                        listener.onSerialNumberChanged(serialNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateButtons(s.toString());
            }
        });
        updateSerialNumberDisplay();
    }

    @Override
    public void initData() {
        serialNumber = getArguments().getParcelable("serialNumberBean");
        String text = getArguments().getString("text");
        // A single space stands for empty text and is cleared before display.
        if (TextUtils.equals(text, " ")) {
            text = "";
        }
        openKeyboard = getArguments().getBoolean("openKeyboard");
        binding.limitEditText.setLineFeedFilter(false);
        binding.limitEditText.setEmojiFilter(true);
        binding.limitEditText.setSelectAllOnFocus(true); // 自动全选
        setDisplayText(text);

        if (openKeyboard) {
            binding.limitEditText.requestFocus();
            // postDelayed counts in milliseconds. showKeyboard checks isDestroyed because the
            // fragment may be gone when this runs.
            binding.limitEditText.postDelayed(() -> showKeyboard(), 300L); // 延迟重新弹出,保证选择全文
        }
        // The length limit is set after the initial text has been placed.
        binding.limitEditText.setMaxLength(50);

    }

    /**
     * 设置展示文字并将光标移到末尾
     */
    private void setDisplayText(String text) {
        if (null != binding) {
            binding.limitEditText.setText(text);
            binding.limitEditText.setSelection(binding.limitEditText.length());
        }
    }

    public void hideKeyboard() {
        if (null != binding) {
            KeyBoardUtils.closeKeyboard(binding.limitEditText);
        }
    }

    public void showKeyboard() {
        // Focuses the field, opens the keyboard and moves the cursor to the end. Skipped without a
        // binding or after destruction.
        if (null != binding && !isDestroyed) {
            binding.limitEditText.requestFocus();
            KeyBoardUtils.openKeyboard(binding.limitEditText);
            binding.limitEditText.setSelection(binding.limitEditText.length());
        }
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_two_4) {
            // Decrements only while the result stays at least 1. updateSerialNumberDisplay then
            // refreshes the field and notifies the listener.
            int num = serialNumber.getIncrement() - 1;
            if (num >= 1) {
                serialNumber.setIncrement(num);
                updateSerialNumberDisplay();
            }
            return;
        }
        if (v.getId() == R.id.image_first) {
            // Increments only while the result stays at most 99.
            int num = serialNumber.getIncrement() + 1;
            if (num <= 99) {
                serialNumber.setIncrement(num);
                updateSerialNumberDisplay();
            }
            return;
        }
       if(v.getId() == R.id.text_one_6){
        // The free text goes to the parent only when the parent is a SerialNumberFragment.
        // Otherwise the click does nothing.
        if(getParentFragment() != null && getParentFragment() instanceof SerialNumberFragment){
            String text = binding.limitEditText.getText().toString();
            ((SerialNumberFragment)getParentFragment()).setSerialText(text);
        }
       }
    }
}
