/*
 * Offers a single text box of up to 50 characters, seeded from the "text" argument, with a confirm
 * icon that the watcher enables while the box holds text and disables when it is empty. All setup
 * happens in onActivityCreated: the argument text is set, the watcher is attached, the keyboard is
 * raised after a delay if asked, and the icon hands the text to a parent SerialNumberFragment
 * through setSerialText.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.EditTextItemBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.KeyBoardUtils;

import app.fragment.SerialNumberFragment;

/**
 * 文本输入
 */
public class TextInputFragment extends BaseFragment {

    public EditTextItemBinding binding;
    public boolean openKeyboard;

    public static TextInputFragment newInstance(String text, boolean open) {
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putBoolean("openKeyboard", open);

        TextInputFragment fragment = new TextInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView() {
        binding = EditTextItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String text = getArguments().getString("text");
        // 单个空格转为空
        if (TextUtils.equals(text, " ")) {
            text = "";
        }
        // 是否显示键盘
        openKeyboard = getArguments().getBoolean("openKeyboard");

        binding.input.setLineFeedFilter(false);
        binding.input.setEmojiFilter(true);
        binding.input.setSelectAllOnFocus(true);
        setInputText(text);
        // Attached after setInputText, so the starting text does not pass through it and the icon
        // keeps its state until the first edit.
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = charSequence.length();
                if (length > 0) {
                    binding.icon.setEnabled(true);
                    binding.icon.setImageResource(R.mipmap.icon_test_print);
                } else {
                    binding.icon.setEnabled(false);
                    binding.icon.setImageResource(R.mipmap.icon_test_disable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (openKeyboard) {
            binding.input.requestFocus();
            // The soft keyboard is shown 300 ms after the first focus request, through
            // requestInputFocus.
            binding.input.postDelayed(this::requestInputFocus, 300);
        }

        // Does nothing unless the parent fragment is a SerialNumberFragment; the text is passed as
        // typed, without trimming.
        binding.icon.setOnClickListener(v -> {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof SerialNumberFragment) {
                    String text2 = binding.input.getText().toString();
                    ((SerialNumberFragment) getParentFragment()).setSerialText(text2);
                }
            }
        });

        binding.input.setMaxLength(50);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (binding != null) {
            KeyBoardUtils.hideSoftInput(binding.input);
        }
    }

    private void setInputText(String content) {
        if (binding != null) {
            binding.input.setText(content);
            binding.input.setSelection(binding.input.length());
        }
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

}
