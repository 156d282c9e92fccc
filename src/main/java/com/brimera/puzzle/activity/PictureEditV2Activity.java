/*
 * Lets the user edit one image given by path: crop and rotate it, pick a filter, adjust brightness
 * and contrast, and draw on it, then save it as PNG. The field bitmap holds the committed base
 * image, while brightness, contrast and selectedFilter are pending edits. Each preview, crop
 * source and saved image rebuilds them from bitmap, first through applyAdjustment and then through
 * the filter runnable. The four tool check boxes work as a radio group in onCheckedChanged, which
 * first merges any open drawing layer into bitmap. submitResult builds the final image the same
 * way and either returns one saved path or, when splitCount is above 1, saves the whole image plus
 * strips.
 */
package com.brimera.puzzle.activity;

import io.reactivex.rxjava3.core.Observable;

import Pa.c_2;
import Pa.g_2;
import Pa.h_2;

import Qa.a_2;
import Qa.f_2;

import common.CollectionUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.RxTransformers;
import app.ui.ViewClicks;

import app.ui.binding.PictureEditV2Binding;

import app.network.ApiCallback;

import app.support.BitmapUtils;
import app.support.TextStyleUtils;
import app.support.ColorUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.TwoButtonDialog;
import com.picutils.graffiti.DoodleColor;
import com.picutils.graffiti.DoodlePen;
import com.picutils.graffiti.DoodleShape;
import com.picutils.graffiti.DoodleView;
import com.brimera.puzzle.R;
import com.brimera.puzzle.bean.FilterRunnable;
import com.brimera.puzzle.bean.ImageFilterEntity;

import dev.utils.app.SizeUtils;

import toast.ToastUtils2;

import dialog.AdjustDialog;
import dialog.FilterDialog;

import image.filter.FilterTemplates;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path; callers pass the image path in extra PicEditPath and an
 * optional mode in PicEditType, and on success get the saved file path back in extra pic with
 * RESULT_OK.
 */
@Route(path = "/puzzle/picture_edit_v2")
public class PictureEditV2Activity extends BaseActivity implements View.OnClickListener
        , CompoundButton.OnCheckedChangeListener {

    public PictureEditV2Binding binding;
    /**
     * Committed base image that every adjustment, filter and crop starts from; completeCrop
     * replaces it with the crop and commitDoodle with the drawing.
     */
    public Bitmap bitmap;
    /**
     * Built on the first check of filterBox and reused afterwards, so its listener is attached
     * only once.
     */
    public FilterDialog filterDialog;
    /**
     * Built when adjustBox is checked; resetAdjustment sets it to null so that the next check
     * builds a new dialog.
     */
    public AdjustDialog adjustDialog;
    // 画笔
    public int penSize;
    /**
     * Exists only between initDoodleView and commitDoodle, which clears it and sets it back to
     * null.
     */
    public DoodleView doodleView;
    public c_2 doodleController;
    /**
     * Mirrors the drawing's undo state; exitWithConfirm treats a true value as unsaved drawing.
     */
    public boolean canRevoke = false;
    /**
     * The four tool boxes that onCheckedChanged keeps mutually exclusive.
     */
    public List<CheckBox> toolCheckBoxes = new ArrayList<>();
    /**
     * Set by any tool box change; together with canRevoke it decides whether leaving needs
     * confirmation.
     */
    public boolean hasEdited = false;

    /**
     * Same 14 dp as the starting pen width in init and as PEN_SIZES[2].
     */
    public static final int PEN_SIZE_DEFAULT = 14;
    /**
     * Pen widths in dp, indexed by a selector child's position minus one; selectPenSize converts
     * the chosen one to pixels.
     */
    public static final int[] PEN_SIZES = new int[]{4, 8, 14, 20, 24};

    /**
     * Image-based and text-based filter lists built from the edit path and handed to FilterDialog.
     */
    public List<ImageFilterEntity> filterItems, filterThumbs;

    @Override
    public View viewBinding() {
        // Keeps the binding that every other method reads its views from.
        binding = PictureEditV2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A value of "crop" opens the crop menu, any other non-empty value opens the drawing tool,
        // and an empty or missing value leaves only the crop setup done in the post callback.
        String editType = getIntent().getStringExtra("PicEditType");
        String editPath = getIntent().getStringExtra("PicEditPath");

        // Stops before any view is touched when the path is not an image or cannot be decoded; the
        // assignment inside the condition is what loads bitmap.
        if (!BitmapUtils.isImagePath(editPath) || (bitmap = BitmapUtils.getBitmapFromPath(editPath)) == null) {
            ToastUtils2.show(R.string.txt_sta_err);
            finish();
            return;
        } else {
            // The decoded image is replaced by the result of withWhiteBackground before any edit
            // is made, so every later render starts from it.
            bitmap = BitmapUtils.withWhiteBackground(bitmap);
        }

        filterItems = FilterTemplates.createImageFilters(editPath);
        filterThumbs = FilterTemplates.createTextFilters(editPath);

        // Starting pen width of 14 dp in pixels, matching PEN_SIZES[2].
        penSize = SizeUtils.dipConvertPx(14.0F);

        if (bitmap != null) {
            binding.scaleImageView.setImage(ImageSource.cachedBitmap(bitmap));
            // Deferred until the scale view has been laid out, because its measured height is 0
            // before then; the dash line takes that height, and enableCrop then checks the crop
            // box.
            binding.scaleImageView.post(() -> {
                ViewGroup.LayoutParams layoutParams = binding.dashLineView.getLayoutParams();
                //高度
                layoutParams.height = binding.scaleImageView.getMeasuredHeight();
                binding.dashLineView.requestLayout();
                enableCrop();
            });
        } else {
            ToastUtils2.show(R.string.txt_sta_err);
            finish();
        }

        if (!TextUtils.isEmpty(editType)) {
            if (editType.equals("crop")) {
                binding.eraserBox.setChecked(false);
                binding.layoutMenuCrop.setVisibility(View.VISIBLE);
            } else {
                binding.layoutMenuCrop.setVisibility(View.GONE);
                // After 500 ms it shows the pen selector, hides the dash line and builds the
                // drawing layer over the image.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.layoutPaintSelectRoot.setVisibility(View.VISIBLE);
                        binding.dashLineView.setVisibility(View.GONE);
                        initDoodleView();
                    }
                }, 500);
            }
        }
    }

    /**
     * Builds a new drawing layer from the image as currently previewed and hides the scale view
     * behind it; commitDoodle later reverses this.
     */
    private void initDoodleView() {
        binding.scaleImageView.setVisibility(View.GONE);

        // A new layer has no history yet, so nothing can be undone until onUndoRedoChanged reports
        // it.
        canRevoke = false;

        // A null input renders from bitmap; brightness and contrast go first and the filter
        // second, the same order used by the previews and by the save.
        Bitmap filterBitmap = applyAdjustment(null, brightness, contrast);

        // The selected filter runs on the adjusted copy before that copy is handed to DoodleView.
        if (CollectionUtils.isNotNull(selectedFilter)) {
            selectedFilter.getRunnable().setBitmap(filterBitmap);
            selectedFilter.getRunnable().run();
        }
        // In the callback, onReady sets a white freehand brush at penSize with edit mode off and
        // enables touch, and onUndoRedoChanged keeps canRevoke and the undo and redo icons in
        // step.
        doodleView = new DoodleView(this, filterBitmap, true, false, new h_2() {
            @Override
            public void onSaved(a_2 doodleElement, Bitmap bitmap, Runnable runnable) {

            }

            @Override
            public void onReady(a_2 currentElement) {
                doodleView.setSize(penSize);
                doodleView.setPen(DoodlePen.BRUSH);
                doodleView.setShape(DoodleShape.HAND_WRITE);
                doodleView.setColor(new DoodleColor(Color.WHITE));
                doodleView.setEditMode(false);
                doodleController.setTouchEnabled(true);
            }

            @Override
            public void onUndoRedoChanged(boolean canRevoke, boolean canRedo) {
                // Qualified so that the field is set, since the parameter with the same name hides
                // it.
                PictureEditV2Activity.this.canRevoke = canRevoke;
                binding.ivWithdrawn.setImageResource(canRevoke ? R.mipmap.ic_tool_img_revoke_1 : R.mipmap.ic_tool_img_revoke_0);
                binding.ivRestore.setImageResource(canRedo ? R.mipmap.ic_tool_img_forward_1 : R.mipmap.ic_tool_img_forward_0);
            }
        }, null);

        doodleController = new c_2(doodleView, new c_2.c_3() {
            @Override
            public void onPositionChanged(a_2 doodleElement, float v, float v1) {

            }

            @Override
            public void onItemSelected(a_2 doodleElement, f_2 doodleItem, boolean b) {

            }
        });

        dismissProgress();

        // The detector built on the controller becomes the view's default touch handler, and the
        // view is then added to the container in place of the hidden scale view.
        g_2 evaDetector = new g_2(getApplicationContext(), doodleController);
        doodleView.setDefaultTouchDetector(evaDetector);

        // 把绘图层加进去
        binding.layoutDoodleContainer.addView(doodleView);
    }

    /**
     * Applies a 4x5 color matrix in which R, G and B each become channel times contrast plus
     * brightness, while alpha is left alone and results clamp to 0..255. For example, contrast 1.2
     * and brightness 10 turn a red of 100 into 130, and a red of 230 into 286, which clamps to
     * 255. A null input draws from bitmap, and if bitmap is also null the method returns null.
     */
    @NonNull
    private Bitmap applyAdjustment(@Nullable Bitmap inputBitmap, int brightness, float contrast) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        Bitmap result;
        if (CollectionUtils.isNull(inputBitmap)) {
            //new bitmap.
            if (CollectionUtils.isNull(bitmap)) {
                return null;
            }
            // The source is drawn at 0,0 onto a new ARGB_8888 bitmap of the same size, so the
            // source bitmap itself is left untouched.
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            result = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(inputBitmap, 0, 0, paint);
        }
        return result;
    }

    @Override
    public void initView() {
        // Registers the boxes that onCheckedChanged treats as one group, then gives each its
        // unselected icon.
        toolCheckBoxes.add(binding.eraserBox);
        toolCheckBoxes.add(binding.filterBox);
        toolCheckBoxes.add(binding.adjustBox);
        toolCheckBoxes.add(binding.cropRotateBox);

        setToolIcon(R.mipmap.ic_tool_chart_rubber_0, binding.eraserBox);
        setToolIcon(R.mipmap.ic_tool_chart_filter_0, binding.filterBox);
        setToolIcon(R.mipmap.ic_tool_chart_adjust_0, binding.adjustBox);
        setToolIcon(R.mipmap.ic_tool_chart_crop_rotation, binding.cropRotateBox);
    }

    private void setToolIcon(int resId, TextView textView) {
        // The icon sits above the text at 40 by 33 dp, converted to pixels.
        TextStyleUtils.setTopDrawable(resId, SizeUtils.dipConvertPx(40f), SizeUtils.dipConvertPx(33f), textView);
    }

    @Override
    public void setListener() {
        View leftView = binding.titleBar.getLeftView();
        View rightView = binding.titleBar.getRightView();
        // Each of these views sends its clicks to onClick through
        // ViewClicks.throttleClicksDefault.
        ViewClicks.throttleClicksDefault(this, leftView, rightView, binding.ivClose, binding.ivComplete
                , binding.layoutMenuCrop, binding.ivReset, binding.ivRightAngle, binding.ivCrop,
                binding.ivRatio11, binding.ivRatio23, binding.ivRatioFree, binding.ivRatio916
                , binding.ivRatio34, binding.ivRatioOriginal, binding.ivEraseClose,
                binding.ivEraseSure);
        binding.eraserBox.setOnCheckedChangeListener(this);
        binding.filterBox.setOnCheckedChangeListener(this);
        binding.adjustBox.setOnCheckedChangeListener(this);
        binding.cropRotateBox.setOnCheckedChangeListener(this);

        // Child 0 of the pen selector is skipped, and children 1..n map to PEN_SIZES indices
        // 0..n-1, so child 3 picks 14 dp; the selector may therefore hold at most five such
        // children. position is a separate local so that each lambda keeps its own index.
        for (int i = 1; i < binding.layoutPaintSelect.getChildCount(); i++) {
            View childAt = binding.layoutPaintSelect.getChildAt(i);
            int position = i - 1;
            childAt.setOnClickListener(view -> selectPenSize(position));
        }
        // These act on the current drawing layer, which exists only while the drawing tool is
        // open.
        binding.ivWithdrawn.setOnClickListener(view -> doodleView.undo());
        binding.ivRestore.setOnClickListener(view -> doodleView.redo());
    }

    /**
     * Sets the pen width and marks the chosen dot: the first child of child i gets the selected
     * drawable when i - 1 equals position. Each child must be a FrameLayout with the dot as its
     * first child. Position 0, for example, gives 4 dp and highlights child 1.
     */
    private void selectPenSize(int position) {
        penSize = SizeUtils.dipConvertPx(PEN_SIZES[position]);
        doodleView.setSize(penSize);
        for (int i = 1; i < binding.layoutPaintSelect.getChildCount(); i++) {
            FrameLayout childLayout = (FrameLayout) binding.layoutPaintSelect.getChildAt(i);
            if (position == i - 1) {
                childLayout.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_point_1));
            } else {
                childLayout.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_point_0));
            }
        }
    }

    private void enableCrop() {
        // Checking the box runs onCheckedChanged, which loads the adjusted image into the crop
        // view and counts the entry in cropCount; clearing the aspect ratio then leaves the crop
        // free-form.
        binding.cropRotateBox.setChecked(true);
        binding.cropImageView.clearAspectRatio();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left) {
            exitWithConfirm();
        } else if (view.getId() == R.id.title_right) {
            // 提交 这里是涂鸦 filter adjust编辑
            submitResult();
        } else if (view.getId() == R.id.mIvClose) {
            // cropCount counts every check of the crop box. At 1, normally the check made by
            // enableCrop, closing leaves the editor; after later entries it only closes the crop
            // menu.
            if (cropCount == 1) {
                exitWithConfirm();
            } else {
                cancelCrop();
            }
        } else if (view.getId() == R.id.mIvEarseSure) {
            // submitResult commits any open drawing itself, so this confirm button needs no
            // separate step.
            submitResult();
        } else if (view.getId() == R.id.mIvEarseClose) {
            exitWithConfirm();
        } else if (view.getId() == R.id.mIvComplete) {
            // 完成裁剪
            completeCrop();
            // completeCrop has to run first so that bitmap already holds the cropped image when
            // submitResult renders and saves it.
            submitResult();
        } else if (view.getId() == R.id.mIvReset) {
            // 重置裁剪框
            binding.cropImageView.resetCropRect();
            binding.cropImageView.rotateImage(0);
        } else if (view.getId() == R.id.mIvCrop) {
            // Toggles the ratio bar between VISIBLE and INVISIBLE; a GONE state counts as visible
            // here and becomes INVISIBLE.
            if (binding.layoutCrop.getVisibility() == View.INVISIBLE) {
                binding.ivCrop.setImageResource(R.mipmap.ic_crop_size_1);
                binding.layoutCrop.setVisibility(View.VISIBLE);
            } else {
                binding.ivCrop.setImageResource(R.mipmap.ic_crop_size_0);
                binding.layoutCrop.setVisibility(View.INVISIBLE);
            }
        } else if (view.getId() == R.id.mIvRightAngle) {
            // Each tap turns the image a further 90 degrees.
            binding.cropImageView.rotateImage(90);
        } else if (view.getId() == R.id.mIvRatio11) {
            applyCropRatio(1, 1);
        } else if (view.getId() == R.id.mIvRatio23) {
            applyCropRatio(2, 3);
        } else if (view.getId() == R.id.mIvRatioOrginal) {
            // Both original and free pass 0,0, which clears the ratio and resets the rectangle,
            // and the free icon is the one highlighted in either case.
            applyCropRatio(0, 0);
        } else if (view.getId() == R.id.mIvRatioFree) {
            applyCropRatio(0, 0);
        } else if (view.getId() == R.id.mIvRatio916) {
            applyCropRatio(9, 16);
        } else if (view.getId() == R.id.mIvRatio34) {
            applyCropRatio(3, 4);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title bar instead of finishing at once.
        exitWithConfirm();
    }

    public void exitWithConfirm() {
        // Finishes at once only when no tool box has changed and the drawing has nothing to undo;
        // otherwise only the dialog's confirm button finishes.
        if (!hasEdited && !canRevoke) {
            finish();
            return;
        }
        new TwoButtonDialog.Builder(this)
                .setMessage(R.string.txt_give_up_edit)
                .setCancelText(getResources().getString(R.string.limt_cancel))
                .setConfirmButton(getResources().getString(R.string.limt_confirm),
                        (dialog, which) -> finish()).show();
    }

    /**
     * 取消裁剪
     */
    private void cancelCrop() {
        // Unchecking the box runs onCheckedChanged, which also commits any drawing; the overlay
        // and menu are hidden and bitmap stays as it was.
        binding.cropRotateBox.setChecked(false);
        binding.cropImageView.hideCropOverlay();
        binding.layoutMenuCrop.setVisibility(View.GONE);
    }

    /**
     * 完成裁剪
     */
    private void completeCrop() {
        // Unchecking first runs onCheckedChanged before the crop is read.
        binding.cropRotateBox.setChecked(false);
        // The crop view was loaded with the adjusted image, so the crop already carries brightness
        // and contrast; resetAdjustment at the end stops them from being applied a second time.
        Bitmap cropBitmap = binding.cropImageView.getCroppedImage();
        if (CollectionUtils.isNotNull(cropBitmap))
            bitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (CollectionUtils.isNotNull(selectedFilter)) {
            selectedFilter.getRunnable().setBitmap(cropBitmap);
            selectedFilter.getRunnable().run();
        }
        // The old image is released from the scale view before the crop is set, and the dash line
        // is resized after the next layout, as in init.
        binding.scaleImageView.recycle();
        binding.scaleImageView.setImage(ImageSource.cachedBitmap(cropBitmap));
        binding.scaleImageView.post(() -> {
            ViewGroup.LayoutParams layoutParams = binding.dashLineView.getLayoutParams();
            //高度
            layoutParams.height = binding.scaleImageView.getMeasuredHeight();
            binding.dashLineView.requestLayout();
        });
        binding.cropImageView.hideCropOverlay();
        binding.layoutMenuCrop.setVisibility(View.GONE);
        resetAdjustment();
    }

    private void resetAdjustment() {
        // brightness and contrast move away from 0 and 1.0 only through the listener of an
        // existing adjustDialog, so when the dialog is null they already hold these neutral
        // values.
        if (adjustDialog != null) {
            adjustDialog = null;
            //reset adjustment state
            brightness = 0;
            contrast = 1.0F;
        }
    }

    // 重新设置裁剪比例
    private void applyCropRatio(int x, int y) {
        // A pair of 0 and 0 means no fixed ratio plus a full reset of the rectangle; any other
        // pair, such as 9 and 16, locks that ratio. Every ratio icon and label is then redrawn so
        // that only the matching one is highlighted.
        if (x == 0 && y == 0) {
            binding.cropImageView.clearAspectRatio();
            binding.cropImageView.resetCropRect();
        } else {
            binding.cropImageView.setAspectRatio(x, y);
        }
        binding.ivRatio11.setImageResource(x == 1 && y == 1 ? R.mipmap.ic_layout_11_1 : R.mipmap.ic_layout_11_0);
        binding.ivRatio23.setImageResource(x == 2 && y == 3 ? R.mipmap.ic_layout_23_1 : R.mipmap.ic_layout_23_0);
        binding.ivRatioFree.setImageResource(x == 0 && y == 0 ? R.mipmap.ic_layout_free_1 : R.mipmap.ic_layout_free_0);
        binding.ivRatio916.setImageResource(x == 9 && y == 16 ? R.mipmap.ic_layout_916_1 : R.mipmap.ic_layout_916_0);
        binding.ivRatio34.setImageResource(x == 3 && y == 4 ? R.mipmap.ic_layout_34_1 : R.mipmap.ic_layout_34_0);
        binding.tvRatioFree.setTextColor(ColorUtils.getColor(x == 0 && y == 0 ? R.color.color_ffb300 : R.color.color_666666));
        binding.tvRatio11.setTextColor(ColorUtils.getColor(x == 1 && y == 1 ? R.color.color_ffb300 : R.color.color_666666));
        binding.tvRatio23.setTextColor(ColorUtils.getColor(x == 2 && y == 3 ? R.color.color_ffb300 : R.color.color_666666));
        binding.tvRatio916.setTextColor(ColorUtils.getColor(x == 9 && y == 16 ? R.color.color_ffb300 : R.color.color_666666));
        binding.tvRatio34.setTextColor(ColorUtils.getColor(x == 3 && y == 4 ? R.color.color_ffb300 : R.color.color_666666));

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        hasEdited = true;

        // Any open drawing is merged into bitmap before another tool renders from it.
        commitDoodle();

        if (b) {
            // Checking one box unchecks the others; each box that actually changes re-enters this
            // method with b false, and those nested calls run the state blocks below too.
            for (CheckBox checkBox : toolCheckBoxes) checkBox.setChecked(checkBox.getId() == compoundButton.getId());
        }
        // The blocks below read each box's current state rather than compoundButton, so after the
        // loop they bring all four tools into line.
        if (binding.eraserBox.isChecked()) {
            binding.layoutPaintSelectRoot.setVisibility(View.VISIBLE);
            binding.dashLineView.setVisibility(View.GONE);
            initDoodleView();
            binding.eraserBox.setTextColor(getResources().getColor(R.color.colorPrimary));
            setToolIcon(R.mipmap.ic_tool_chart_rubber_1, binding.eraserBox);
        } else {
            binding.dashLineView.setVisibility(View.VISIBLE);
            binding.eraserBox.setTextColor(getResources().getColor(R.color.color_666666));
            setToolIcon(R.mipmap.ic_tool_chart_rubber_0, binding.eraserBox);
        }

        if (binding.filterBox.isChecked()) {
            // The dialog and its listener are made once; later checks only show it again.
            if (filterDialog == null) {
                filterDialog = new FilterDialog(this, filterItems, filterThumbs);
                filterDialog.setOnFilterSelectedListener(filter -> {
                    // Position 0 selects index 0 in both lists, and any other choice is
                    // highlighted in its own list while the other list is cleared with -1.
                    if (filter.getPosition() == 0) {
                        filterDialog.setSelectedTextFilter(0);
                        filterDialog.setSelectedImageFilter(0);
                    } else {
                        if (filter.getType().equals("image")) {
                            filterDialog.setSelectedImageFilter(filter.getPosition());
                            filterDialog.setSelectedTextFilter(-1);
                        } else {
                            filterDialog.setSelectedTextFilter(filter.getPosition());
                            filterDialog.setSelectedImageFilter(-1);
                        }
                    }
                    // Stored so that later adjustments, crops, drawings and the save run it again.
                    selectedFilter = filter;

                    // Every pick renders from bitmap with the current adjustment, so choosing a
                    // new filter does not stack it on top of the previous one.
                    Bitmap adjust = applyAdjustment(null, brightness, contrast);
                    FilterRunnable runnable = filter.getRunnable();
                    runnable.setBitmap(adjust);
                    runnable.run();
                    binding.scaleImageView.setImage(ImageSource.cachedBitmap(runnable.getBitmap()));
                });

                // Dismissing the dialog unchecks the box, which re-enters this method and runs the
                // else branch.
                filterDialog.setOnDismissListener(dialog -> binding.filterBox.setChecked(false));
            }
            if (!filterDialog.isShowing()){
                filterDialog.show();
            }
            binding.filterBox.setTextColor(getResources().getColor(R.color.colorPrimary));
            setToolIcon(R.mipmap.ic_tool_chart_filter_1, binding.filterBox);
        } else {
            if (filterDialog != null) filterDialog.dismiss();
            binding.filterBox.setTextColor(getResources().getColor(R.color.color_666666));
            setToolIcon(R.mipmap.ic_tool_chart_filter_0, binding.filterBox);
        }

        if (binding.adjustBox.isChecked()) {
            //adjust box
            if (adjustDialog == null) {
                adjustDialog = new AdjustDialog(this);
                adjustDialog.setOnAdjustListener((progress, contrast) -> {
                    // Stored before rendering so that a later filter pick, crop or save uses the
                    // same values.
                    this.brightness = progress;
                    this.contrast = contrast;

                    // The adjustment is applied to the base bitmap, and a selected filter is then
                    // run on that, in the same order as the saved image. The lambda parameter
                    // contrast shadows the field, hence this.contrast.
                    Bitmap bitmap = applyAdjustment(null, progress, contrast);
                    if (CollectionUtils.isNotNull(selectedFilter)) {
                        FilterRunnable filterRunnable = selectedFilter.getRunnable();
                        filterRunnable.setBitmap(bitmap);
                        filterRunnable.run();
                        bitmap = filterRunnable.getBitmap();
                    }
                    // 替换一个图片
                    binding.scaleImageView.setImage(ImageSource.cachedBitmap(bitmap));
                });
                // Dismissing unchecks adjustBox, which re-enters this method.
                adjustDialog.setOnDismissListener(dialog -> binding.adjustBox.setChecked(false));
            }
            if (!adjustDialog.isShowing()) {
                adjustDialog.show();
            }
            binding.adjustBox.setTextColor(getResources().getColor(R.color.colorPrimary));
            setToolIcon(R.mipmap.ic_tool_chart_adjust_1, binding.adjustBox);
        } else {
            // The adjust dialog is already closed by commitDoodle at the top of this method, so
            // this branch only restores the idle look.
            binding.adjustBox.setTextColor(getResources().getColor(R.color.color_666666));
            setToolIcon(R.mipmap.ic_tool_chart_adjust_0, binding.adjustBox);
        }

        if (binding.cropRotateBox.isChecked()) {
            // Read by the close button in onClick to tell the first crop entry from later ones.
            cropCount++;
            // 要把最近一次修改设置到corp里边
            binding.cropImageView.setImageBitmap(applyAdjustment(null, brightness, contrast));
            binding.cropRotateBox.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.cropRotateBox.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tool_chart_crop_rotation, 0, 0);
        } else {
            binding.cropRotateBox.setTextColor(getResources().getColor(R.color.color_666666));
            binding.cropRotateBox.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tool_chart_crop_rotation, 0, 0);
        }

    }

    /**
     * Pending brightness offset added to each RGB channel, where 0 means no change.
     */
    public int brightness = 0;
    /**
     * Pending contrast factor multiplying each RGB channel, where 1.0 means no change.
     */
    public float contrast = 1.0f;
    /**
     * Filter run again after every adjustment render; it is null when none has been picked or
     * after a drawing has been committed.
     */
    public ImageFilterEntity selectedFilter;
    // 裁剪需要记录的
    public int cropCount = 0;
    // 大于 1 时拆分保存
    public int splitCount = 1;

    /**
     * Folds an open drawing layer into bitmap and returns to the scale view; with no layer open,
     * it only closes the adjust dialog.
     */
    private void commitDoodle() {
        if (doodleView != null) {
            // A null drawing keeps the previous bitmap, and then the adjustment and the filter
            // stay pending.
            Bitmap doodle = doodleView.getDoodleBitmap();
            if (doodle != null) {
                bitmap = doodle;
            }
            // 不用再处理画笔编辑逻辑
            binding.layoutDoodleContainer.removeAllViews();
            doodleView.clear();
            doodleView = null;
            binding.layoutPaintSelectRoot.setVisibility(View.GONE);
            // The scale view is released and fed the new base image.
            binding.scaleImageView.recycle();
            binding.scaleImageView.setVisibility(View.VISIBLE);
            binding.scaleImageView.setImage(ImageSource.cachedBitmap(bitmap));
            // The doodle view was built from the adjusted and filtered image, so its output
            // already contains those edits. Resetting brightness, contrast and the filter avoids
            // applying them twice.
            if (doodle != null) {
                // 有涂鸦,把之前的adjust filter 给重置了要
                resetAdjustment();
                selectedFilter = null;
            }
        }
        // Runs on every call, so switching tools or saving always closes the adjust dialog.
        if (adjustDialog != null && adjustDialog.isShowing()) {
            adjustDialog.dismiss();
        }
    }

    private void submitResult() {
        // The steps run in a fixed order: progress, commit the drawing, render the adjustment, run
        // the filter, then save.
        showProgress(getResources().getString(R.string.limt_wait));
        commitDoodle();

        // filterBitmap is the bitmap handed to the filter runnable and then saved.
        Bitmap filterBitmap = applyAdjustment(null, brightness, contrast);

        if (CollectionUtils.isNotNull(selectedFilter)) {
            FilterRunnable runnable = selectedFilter.getRunnable();
            runnable.setBitmap(filterBitmap);
            runnable.run();
        }
        // Unchecking the filter box closes the filter dialog through onCheckedChanged, which calls
        // commitDoodle again with no layer left.
        binding.filterBox.setChecked(false);

        // Above 1, the image is saved whole and in strips and the activity stays open; otherwise
        // one PNG is saved and its path is returned as extra pic before finishing.
        if (splitCount > 1) {
            splitImage(filterBitmap).subscribe(new ApiCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {
                    dismissProgress();
                }

                @Override
                public void onFail(int code, String msg) {
                    dismissProgress();
                    // On failure the progress is closed and the editor stays open with its state
                    // intact, so the user can try again.
                    ToastUtils2.showMessage(msg);
                }
            });
        } else {
            BitmapUtils.saveAsPngAsync(filterBitmap).subscribe(new ApiCallback<String>() {
                @Override
                public void onSuccess(String path) {
                    dismissProgress();
                    Intent intent = new Intent();
                    intent.putExtra("pic", path);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    dismissProgress();
                    ToastUtils2.showMessage(msg);
                }
            });
        }
    }

    private Observable<List<String>> splitImage(Bitmap filterBitmap) {
        // Saves the whole image first and then each strip from splitHorizontally, so n strips
        // yield n + 1 paths with the whole image first; applyIoToMain sets where the work and the
        // result callbacks run.
        return Observable.just(filterBitmap)
                .map(b -> {
                    List<String> paths = new ArrayList<>();
                    paths.add(BitmapUtils.saveAsPng(b));
                    for (Bitmap tmp : BitmapUtils.splitHorizontally(b, splitCount)) {
                        paths.add(BitmapUtils.saveAsPng(tmp));
                    }
                    return paths;
                }).compose(RxTransformers.applyIoToMain());
    }

}
