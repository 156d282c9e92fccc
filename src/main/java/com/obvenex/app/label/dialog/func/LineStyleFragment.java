/*
 * Edits a ShapeBean's line width, shape type and line type, and reports each change to a
 * ShapeListener. initData reads the bean from the arguments, sets the radio and seek bar to match
 * it and shows a preview of its line type. The seek bar and radio group write straight into that
 * same bean. Tapping the content layout opens an OptionPickerDialog, whose choice sets the line
 * type and redraws the preview.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.RadioSettingsBinding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ViewClicks;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.sticker.bean.ShapeBean;

import dev.utils.app.SizeUtils;

import listener.ShapeListener;

import java.util.HashMap;

public class LineStyleFragment extends BaseFragment implements View.OnClickListener {

    public ShapeListener listener;
    public RadioSettingsBinding binding;
    public ShapeBean shapeBean;

    public OptionPickerDialog lineTypeDialog;

    /**
     * Preview bitmaps keyed by line type, so each type is drawn at most once per fragment.
     */
    public HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public static LineStyleFragment newInstance(ShapeBean shapeBean) {

        Bundle args = new Bundle();
        args.putParcelable("shapeBean", shapeBean);

        LineStyleFragment fragment = new LineStyleFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void initListeners() {
        ViewClicks.throttleClicksDefault(this, binding.contentLayout);
        //手动调整大小
        binding.seekBar.setMix(2);
        binding.seekBar.setMax(9);
        // Progress maps to line size minus 2, so progress 3 sets size 5 and initData applies the
        // reverse; drags report with false, and the release in onStopTrackingTouch reports with
        // true.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                shapeBean.setLineSize(i+2);
                if (listener != null) {
                    listener.onLineSizeChanged(shapeBean, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onLineSizeChanged(shapeBean, true);
                }
            }
        });

        // Checked ids map to shape types 1 to 4, and any other id maps to 0; the listener receives
        // the same mutated bean.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.image_second_optional) {
                shapeBean.setShapeType(1);
            } else if(checkedId == R.id.image_fourth_optional){
                shapeBean.setShapeType(2);
            } else if(checkedId == R.id.image_third_optional){
                shapeBean.setShapeType(3);
            } else if(checkedId == R.id.image_first_optional){
                shapeBean.setShapeType(4);
            }else{
                shapeBean.setShapeType(0);
            }

            if (listener != null) {
                listener.onShapeChanged(shapeBean);
            }
        });
    }


    @Override
    public View inflateContentView() {
        binding = RadioSettingsBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }



    /**
     * Draws a 200 by 3 dp horizontal stroke in appGray: type 1 dashes 12 dp on and 8 dp off, type
     * 2 dashes 6 dp on and 4 dp off, and any other type stays solid.
     */
    public Bitmap createLinePreview(int lineType){
        int color = getResources().getColor(R.color.appGray);
        int length = SizeUtils.dipConvertPx(200.0F);
        int height = SizeUtils.dipConvertPx(3.0F);

        Bitmap bitmap = Bitmap.createBitmap(length, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap); //创建画布
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color); //设置画笔颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(height);
        if(lineType == 1){//虚线
            float[] ff2 = {SizeUtils.dipConvertPx(12.0F), SizeUtils.dipConvertPx(8.0F)};
            paint.setPathEffect(new DashPathEffect(ff2, 0.0f));
        }else if(lineType == 2){//点线
            float[] ff2 = {SizeUtils.dipConvertPx(6.0F), SizeUtils.dipConvertPx(4.0F)};
            paint.setPathEffect(new DashPathEffect(ff2, 0.0f));
        }
        canvas.drawLine(0, 0,  length, 0, paint);//画直线
        return bitmap;
    }

    public final void refreshPreview() {
        // A bitmap is built and cached only on the first request for a line type; later requests
        // show the cached one.
        if(bitmapCache.get(shapeBean.getLineType()) == null){
            bitmapCache.put(shapeBean.getLineType(), createLinePreview(shapeBean.getLineType()));
        }
        binding.imageView.setImageBitmap(bitmapCache.get(shapeBean.getLineType()));
    }

    public void setListener(ShapeListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        shapeBean = getArguments().getParcelable("shapeBean");
        // With no bean in the arguments, a default ShapeBean(0, 0, 3) is edited instead, so later
        // code can rely on shapeBean being non-null.
        if (shapeBean == null) {
            shapeBean = new ShapeBean(0, 0, 3);
        }

        // Shape types 1 to 4 each check their own button, and any other value checks radioThree.
        if(shapeBean.getShapeType() == 1){
            binding.radioFive.setChecked(true);
        }else if(shapeBean.getShapeType() == 2){
            binding.radioTwo.setChecked(true);
        }else if(shapeBean.getShapeType() == 3){
            binding.radioFour.setChecked(true);
        }else if(shapeBean.getShapeType() == 4){
            binding.radioOne.setChecked(true);
        }else{
            binding.radioThree.setChecked(true);
        }

        binding.seekBar.setProgress(shapeBean.getLineSize() - 2);

        //初始化数据 线条
        refreshPreview();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_layout) {
            showLineTypeDialog();
        }
    }

    public final void showLineTypeDialog() {
        // The dialog is built once and reused, so it starts from the line type at the first open;
        // later opens keep the dialog's own last selection.
        if (lineTypeDialog == null) {
            lineTypeDialog = new OptionPickerDialog((AppCompatActivity) getActivity(), shapeBean.getLineType());
            lineTypeDialog.setCallback(type -> {
                shapeBean.setLineType(type);
                if (listener != null) {
                    listener.onShapeChanged(shapeBean);
                }
                refreshPreview();
            });
        }

        lineTypeDialog.show();
    }
}
