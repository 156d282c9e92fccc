/*
 * Edits a serial number made of a prefix, start value, suffix and step, all held in one
 * SerialNumberBean from the arguments. initData fills the inputs from the bean. After that, each
 * text watcher and focus handler writes its input back into that same bean and passes it to the
 * PageListener. Taps step the increment between 1 and 99 through notifyChanged. Empty or zero
 * inputs fall back to 0 for the start and 1 for the step.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.RadioOptionsBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ui.ViewClicks;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.KeyBoardUtils;
import com.obvenex.sticker.bean.SerialNumberBean;

import listener.PageListener;

public class SerialNumberFragment2 extends BaseFragment implements View.OnClickListener {

    public RadioOptionsBinding binding;

    public SerialNumberBean serialNumber;
    public PageListener listener;


    public static SerialNumberFragment2 newInstance(SerialNumberBean serialNumberBean) {

        SerialNumberFragment2 fragment = new SerialNumberFragment2();
        Bundle args = new Bundle();
        args.putParcelable("serialNumberBean", serialNumberBean);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Empty, "0" or "00" count as 1; imageSecond is disabled at step 1 and imageFirst at 99, e.g.
     * "99" leaves only imageSecond enabled. Text that fails to parse leaves both buttons as they
     * were.
     */
    public void updateButtonStates(String stepText) {
        try {
            int step = Integer.parseInt(isEmptyOrZero(stepText) ? "1" : stepText);
            binding.imageSecond.setEnabled(step != 1);
            binding.imageFirst.setEnabled(step != 99);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Uses SerialNumberBean.equals against the bean this fragment edits.
     */
    public boolean isChanged(SerialNumberBean serialNumberBean1) {
        return !serialNumber.equals(serialNumberBean1);
    }

    @Override
    public void initData() {
        serialNumber = getArguments().getParcelable("serialNumberBean");

        // Setting each field's text also runs its text watcher if listeners are already attached;
        // the catch lets the page open even when the bean or a value is missing.
        try {
            binding.limitInputThree.setEmojiFilter(true);
            binding.limitInputOne.setEmojiFilter(true);
            binding.limitInputTwo.setText(serialNumber.getStart());
            binding.limitInputThree.setText(serialNumber.getSuffix());
            binding.limitInputOne.setText(serialNumber.getPrefix());
            binding.editText.setText(String.valueOf(serialNumber.getIncrement()));

            //初始化按钮
            updateButtonStates(String.valueOf(serialNumber.getIncrement()));
        } catch (Exception err) {
            err.printStackTrace();
        }

        //通知改变数据
        notifyChanged();
    }


    @Override
    public void initListeners() {
        ViewClicks.throttleClicks(this, 100, binding.imageSecond, binding.imageFirst);

        //前缀改变
        binding.limitInputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    String text = editable.toString();
                    serialNumber.setPrefix(text);
                    listener.onSerialNumberChanged(serialNumber);
                }
            }
        });
        //后缀改变
        binding.limitInputThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    String text = editable.toString();
                    serialNumber.setSuffix(text);
                    listener.onSerialNumberChanged(serialNumber);
                }
            }
        });
        //起始数字
        binding.limitInputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    String text = editable.toString();
                    // An empty start is stored as "0" while the field stays empty until focus
                    // leaves it.
                    if (TextUtils.isEmpty(text)) {
                        text = "0";
                    }
                    serialNumber.setStart(text);
                    listener.onSerialNumberChanged(serialNumber);
                }

            }
        });

        //失去焦点时 对字符串进行调整
        binding.limitInputTwo.setOnFocusChangeListener((v, hasFocus) -> {
            // When focus leaves, an empty start field is filled with "0" so the field matches the
            // stored value.
            if (!hasFocus) {
                if (listener != null) {
                    String endText = binding.limitInputTwo.getText().toString();
                    if (TextUtils.isEmpty(endText)) {
                        //纠正字符串
                        binding.limitInputTwo.setText("0");
                        serialNumber.setStart("0");
                        listener.onSerialNumberChanged(serialNumber);
                    }
                }
            }
        });

        //步幅改变
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (listener != null) {
                        String stepText = editable.toString();
                        // Empty, "0" and "00" store a step of 1, and a parse failure is logged and
                        // skipped; button states update even without a listener.
                        if (isEmptyOrZero(stepText)) {
                            stepText = "1";
                        }
                        serialNumber.setIncrement(Integer.parseInt(stepText));
                        listener.onSerialNumberChanged(serialNumber);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
                updateButtonStates(editable.toString());
            }
        });

        //步幅修改
        binding.editText.setOnFocusChangeListener((v, hasFocus) -> {
            String stepText = binding.editText.getText().toString();
            // When focus leaves, the step text is normalised: empty or zero becomes "1", otherwise
            // the number is re-rendered, e.g. "05" becomes "5"; each setText runs the text watcher
            // again.
            if (!hasFocus) {
                if (listener != null) {
                    if (isEmptyOrZero(stepText)) {
                        //纠正字符串
                        binding.editText.setText("1");
                        serialNumber.setIncrement(1);
                    } else {
                        //纠正字符串
                        binding.editText.setText(String.valueOf(Integer.valueOf(stepText)));
                    }
                    listener.onSerialNumberChanged(serialNumber);
                }
            }
        });



        //布局选择
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The third layout option reports nothing; the first sends mode 11 and any other sends
            // 12.
            if (checkedId != R.id.rb_layout_three) {

                if (listener == null) {
                    return;
                }

                if (checkedId == R.id.rb_layout_one) {
                    listener.onModeChanged(11);
                } else {
                    listener.onModeChanged(12);
                }
            }
        });
    }


    /**
     * Writing the increment into editText runs its text watcher, which re-parses it, updates the
     * buttons and notifies; this call then notifies once more.
     */
    private void notifyChanged() {
        if (listener != null && serialNumber != null) {
            binding.editText.setText(String.valueOf(serialNumber.getIncrement()));
            listener.onSerialNumberChanged(serialNumber);
        }
    }

    /**
     * Hides the soft keyboard through the start field; the binding check allows calls before the
     * view exists.
     */
    public void hideKeyboard() {
        if (binding != null) {
            KeyBoardUtils.hideSoftInput(binding.limitInputTwo);
        }
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.image_two_4) {
            //步幅处理
            int inputCount = serialNumber.getIncrement() - 1;
            if (inputCount >= 1) {
                serialNumber.setIncrement(inputCount);
                notifyChanged();
            }
        } else if (v.getId() == R.id.image_first) {
            //步幅处理
            int inputCount = serialNumber.getIncrement() + 1;
            if (inputCount <= 99) {
                serialNumber.setIncrement(inputCount);
                notifyChanged();
            }
        }

    }

    @Override
    public View inflateContentView() {
        binding = RadioOptionsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    /**
     * Matches the empty string, "0" and "00" exactly; the step fields use it to decide when to
     * fall back to 1.
     */
    private boolean isEmptyOrZero(String text) {
        return TextUtils.isEmpty(text) || TextUtils.equals("0", text) || TextUtils.equals("00", text);
    }
}
