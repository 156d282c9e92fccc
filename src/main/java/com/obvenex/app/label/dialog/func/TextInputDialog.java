/*
 * Shows an edit box that starts with text passed in through arguments and can optionally take
 * focus and open the soft keyboard. After setup, a TextWatcher reports each edit to the listener.
 * Code can replace the text without a report by calling setTextSilently, which raises
 * suppressNotify for exactly one afterTextChanged. Every method that touches the view checks the
 * binding first, so it does nothing before the view is inflated.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.LimitEditBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.KeyBoardUtils;

import listener.TextChangeListener;

public class TextInputDialog extends BaseFragment {

    public LimitEditBinding binding;

    public TextChangeListener listener;

    // set while the text is changed from code, so the listener is not notified
    public boolean suppressNotify = false;
    /**
     * Read from the arguments in onActivityCreated. It decides whether focus and the keyboard are
     * requested.
     */
    public boolean openKeyboard;

    public static TextInputDialog newInstance(String text, boolean openKeyboard) {
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putBoolean("openKeyboard", openKeyboard);
        TextInputDialog fragment = new TextInputDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getContentView() {
        binding= LimitEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void hideKeyboard() {
        if (binding != null) KeyBoardUtils.hideKeyboard(binding.editText);
    }

    /**
     * Returns an empty string before the view exists.
     */
    public String getText() {
        return binding != null ? binding.editText.getText().toString() : "";
    }

    /**
     * It runs from a delayed post, so it also checks isDestroyed in case the fragment has gone by
     * then. The cursor is placed at the end of the text.
     */
    public void focusAndShowKeyboard() {
        if (binding != null && !isDestroyed) {
            binding.editText.requestFocus();
            KeyBoardUtils.showKeyboard(binding.editText);
            binding.editText.setSelection(binding.editText.length());
        }
    }


    /**
     * The flag is cleared in afterTextChanged, so only the change caused by this setText goes
     * unreported.
     */
    public void setTextSilently(String text) {
        if (binding != null) {
            suppressNotify = true;
            applyText(text);
        }
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void applyText(String text) {
        if (binding != null) {
            binding.editText.setText(text);
            binding.editText.setSelection(binding.editText.length());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String text = getArguments().getString("text");
        openKeyboard = getArguments().getBoolean("openKeyboard");
        // The initial text is applied before the watcher is added, so it is not reported to the
        // listener.
        binding.editText.setLineFeedFilter(false);
        binding.editText.setEmojiFilter(true);
        binding.editText.setSelectAllOnFocus(true);

        applyText(text);
        if (openKeyboard) {
            binding.editText.requestFocus();
            // Focus is requested now, and the keyboard is shown 300 ms later through
            // focusAndShowKeyboard.
            binding.editText.postDelayed(this::focusAndShowKeyboard, 300);
        }


        binding.editText
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (listener != null) {
                            if (!suppressNotify) {
                                String newText = s.toString();
                                // The listener receives the full new text in both text arguments,
                                // with 0 as the third.
                                listener.onTextChanged(newText, newText, 0);
                            }
                        }
                        // The flag is cleared after every change, even when no listener is set, so
                        // a silent set never mutes a later edit.
                        suppressNotify = false;
                    }
                });
    }


}
