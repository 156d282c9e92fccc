/*
 * Bottom-anchored dialog offering three options as radio buttons, numbered 0 to 2. The constructor
 * inflates the layout, checks the button for the given type and wires the listeners. The radio
 * group keeps type current, imageSecond hands it to the OptionListener and closes, and imageFirst
 * closes without reporting.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.RadioImageBinding;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import com.obvenex.app.R;

import dev.utils.app.SizeUtils;

import listener.OptionListener;

public class OptionPickerDialog extends Dialog {

    public RadioImageBinding binding;
    public OptionListener callback;
    public int type;

    public OptionPickerDialog(@NonNull AppCompatActivity context, int type) {
        super(context, R.style.BottomDialog);
        this.type = type;

        //初始化
        setupWindow();

        // Runs after setupWindow because that creates binding, and before bindListeners so the
        // initial check leaves type as passed in.
        initRadioChecks();

        bindListeners();
    }

    public final void initRadioChecks() {
        // Types 0 and 1 check their own buttons, and any other value checks radioThree.
        if(type == 0){
            binding.radioOne.setChecked(true);
        }else if(type == 1){
            binding.radioTwo.setChecked(true);
        }else{
            binding.radioThree.setChecked(true);
        }
    }


    public final void setupWindow() {
        binding = RadioImageBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // Back presses and outside taps do not close the dialog, leaving the two image buttons as
        // the ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = win.getAttributes();
        win.setWindowAnimations(R.style.BottomDialogAnimation);//动画
        // Width -1 is MATCH_PARENT, filling the screen width, with a fixed height of 260 dp.
        attributes.width = -1;
        attributes.height = SizeUtils.dipConvertPx(260.0F);
        win.setAttributes(attributes);
    }

    public final void bindListeners() {
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.rb_1){
                type = 0;
            }else if(checkedId == R.id.rb_2){
                type = 1;
            }else{
                type = 2;
            }
        });

        binding.imageSecond.setOnClickListener(v -> {
            if(callback != null){
                callback.onOptionSelected(type);
            }
            dismiss();
        });

        binding.imageFirst.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setCallback(OptionListener callback) {
        this.callback = callback;
    }



}
