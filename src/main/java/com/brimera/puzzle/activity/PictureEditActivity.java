/*
 * Lets the user edit one image, named by the "srcPath" intent extra, with four mutually exclusive
 * tools (doodle, filter, brightness/contrast, crop) and returns the saved PNG path as the "pic"
 * result extra. The image is loaded, scaled to the screen width and opened straight into the crop
 * panel. `bitmap` holds the base image. Brightness, contrast and `selectedFilter` are kept apart
 * from it and rendered on a fresh copy (`applyColorMatrix`, then the filter runnable) whenever the
 * picture is shown, cropped, doodled or saved. Finishing a crop or committing a doodle writes its
 * output into `bitmap` and resets the layers, so they are not applied twice. `binding` from
 * `viewBinding` must exist before `init`, and `initView` must fill `toolCheckBoxes` before any
 * tool is toggled.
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
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.RxTransformers;
import app.ui.ViewClicks;

import app.network.ApiCallback;

import app.support.BitmapUtils;
import app.support.TextStyleUtils;

import databinding.ActivityPictureEditBinding;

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

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import image.filter.FilterTemplates;

import dialog.AdjustDialog;
import dialog.FilterDialog;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/puzzle/picture_edit")
public class PictureEditActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public ActivityPictureEditBinding binding;
    /**
     * Non-null only between `setupDoodle` and `commitDoodle`; the revoke, forward and brush-size
     * handlers dereference it.
     */
    public DoodleView doodleView;
    public c_2 touchHandler;
    /**
     * Filled in `initView`. Checking one box unchecks the rest, so at most one tool is active at a
     * time.
     */
    public List<CheckBox> toolCheckBoxes = new ArrayList<>();
    /**
     * Both lists are built from `srcPath` and handed to `FilterDialog`; a clicked entry's type
     * ("image" or other) picks which list is highlighted.
     */
    public List<ImageFilterEntity> filters;
    public List<ImageFilterEntity> filterPresets;
    public FilterDialog filterDialog;
    public AdjustDialog adjustDialog;
    /**
     * In dp; `init` converts it to pixels for `brushSize`.
     */
    public static final int DEFAULT_BRUSH_SIZE = 14;
    /**
     * dp widths indexed by the brush-size buttons; index 2 equals the default of 14.
     */
    public static final int[] BRUSH_SIZES = new int[]{4, 8, 14, 20, 24};
    /**
     * In pixels.
     */
    public int brushSize;
    /**
     * Added to each RGB channel by `applyColorMatrix`; 0 together with a contrast of 1.0 leaves
     * pixels unchanged.
     */
    public int brightness = 0;
    public float contrast = 1.0f;
    /**
     * The base image without brightness, contrast or filter; replaced only by a finished crop or a
     * committed doodle.
     */
    public Bitmap bitmap;
    /**
     * Null means no filter; cleared after a doodle is committed.
     */
    public ImageFilterEntity selectedFilter;
    /**
     * Set by every tool toggle. Together with `doodleEdited`, it decides whether leaving asks for
     * confirmation.
     */
    public boolean dirty = false;
    public boolean doodleEdited = false;

    /**
     * A value above 1 sends `saveResult` through `splitImage` instead of the single grayscale
     * save.
     */
    public int splitCount = 1;
    /**
     * Counts how often the crop tool was checked. The first crop panel is the one `showCropper`
     * opens on entry, so closing it at count 1 leaves the screen instead of returning to the
     * editor.
     */
    public int cropCount = 0;

    @Override
    public View viewBinding() {
        binding = ActivityPictureEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String srcPath = getIntent().getStringExtra("srcPath");
        if (BitmapUtils.isImagePath(srcPath)) {
            // Scaled to the screen width less 24dp. For example, a 1080px screen at density 3
            // gives 1080 - 72 = 1008px.
            bitmap = BitmapUtils.scaleFileToWidth(srcPath, ScreenUtils.getScreenWidth() - SizeUtils.dipConvertPx(24.0F));
            if (bitmap == null) {
                ToastUtils2.showRes(com.brimera.puzzle.R.string.txt_sta_err);
                finish();
                return;
            }
            bitmap = BitmapUtils.withWhiteBackground(bitmap);
            filters = FilterTemplates.createImageFilters(srcPath);
            filterPresets = FilterTemplates.createTextFilters(srcPath);
            brushSize = SizeUtils.dipConvertPx(DEFAULT_BRUSH_SIZE);
            // Always true here, since a null bitmap returned above; reaching the error toast below
            // means the path was not an image.
            if (bitmap != null) {
                binding.imageView.setImage(ImageSource.cachedBitmap(bitmap));
                // Posted so that it runs after layout, when the image view's measured height is
                // known; the frame is sized to it before the crop panel opens.
                binding.imageView.post(() -> {
                    binding.imageFrame.getLayoutParams().height = binding.imageView.getMeasuredHeight();
                    binding.imageFrame.requestLayout();
                    showCropper();
                });
                return;
            }
        }
        ToastUtils2.showRes(com.brimera.puzzle.R.string.txt_sta_err);
        finish();
    }

    @Override
    public void initView() {
        toolCheckBoxes.add(binding.cbRubber);
        toolCheckBoxes.add(binding.cbFilter);
        toolCheckBoxes.add(binding.cbAdjust);
        toolCheckBoxes.add(binding.cbCrop);
        setToolIcon(R.mipmap.ic_tool_chart_rubber_0, binding.cbRubber);
        setToolIcon(R.mipmap.ic_tool_chart_filter_0, binding.cbFilter);
        setToolIcon(R.mipmap.ic_tool_chart_adjust_0, binding.cbAdjust);
        setToolIcon(R.mipmap.ic_tool_chart_crop_rotation, binding.cbCrop);
    }

    /**
     * Checking the box runs `onCheckedChanged`, which shows the crop panel with the adjusted image
     * and increments `cropCount`.
     */
    public final void showCropper() {
        binding.cbCrop.setChecked(true);
        binding.cropImageView.setFreeAspectRatio();
    }


    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Discards the crop: `bitmap` is untouched and the panel is cleared and hidden.
     */
    public final void cancelCrop() {
        binding.cbCrop.setChecked(false);
        binding.cropImageView.clearImage();
        binding.cropLayout.setVisibility(View.GONE);
    }


    /**
     * The crop view was loaded with the adjusted copy (see `onCheckedChanged`), so the cropped
     * result already contains brightness and contrast. `resetAdjustments` at the end keeps them
     * from being applied again on top.
     */
    public final void completeCrop() {
        binding.cbCrop.setChecked(false);
        Bitmap cropped = binding.cropImageView.getCroppedImage();
        if (CollectionUtils.isNotEmpty(cropped)) {
            // A mutable ARGB_8888 copy of the crop becomes the new base image.
            bitmap = cropped.copy(Bitmap.Config.ARGB_8888, true);
        }
        // The selected filter is run again with the cropped image as its input.
        if (CollectionUtils.isNotEmpty(selectedFilter)) {
            selectedFilter.getRunnable().setBitmap(cropped);
            selectedFilter.getRunnable().run();
        }
        // The old image is released before the cropped one is set; the frame height is then
        // re-matched after layout, as in `init`.
        binding.imageView.recycle();
        binding.imageView.setImage(ImageSource.cachedBitmap(cropped));
        binding.imageView.post(() -> {
            binding.imageFrame.getLayoutParams().height = binding.imageView.getMeasuredHeight();
            binding.imageFrame.requestLayout();
        });
        binding.cropImageView.clearImage();
        binding.cropLayout.setVisibility(View.GONE);
        resetAdjustments();
    }

    public final void setToolIcon(int icon, TextView textView) {
        // Puts the icon above the text at 40 x 33 dp.
        TextStyleUtils.setTopDrawable(icon, SizeUtils.dipConvertPx(40.0F), SizeUtils.dipConvertPx(33.0F), textView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dirty = true;
        // Any pending doodle is folded into `bitmap` first, so the next tool reads the doodled
        // image. This also closes an open adjust dialog.
        commitDoodle();
        if (isChecked) {
            // `setChecked(false)` on a box that was checked fires this listener again for that
            // box. Each block below reads the current box states rather than `buttonView`, so
            // those nested calls agree.
            for (CheckBox chk : toolCheckBoxes) {
                chk.setChecked(chk.getId() == buttonView.getId());
            }
        }
        if (binding.cbRubber.isChecked()) {
            binding.doodleToolLayout.setVisibility(View.VISIBLE);
            binding.imageFrame.setVisibility(View.GONE);
            // A new `DoodleView` is built each time the rubber is checked, from the current
            // adjusted and filtered image.
            setupDoodle();
            binding.cbRubber.setTextColor(getResources().getColor(R.color.colorPrimary));
            setToolIcon(R.mipmap.ic_tool_chart_rubber_1, binding.cbRubber);
        } else {
            binding.imageFrame.setVisibility(View.VISIBLE);
            binding.cbRubber.setTextColor(getResources().getColor(R.color.color_666666));
            setToolIcon(R.mipmap.ic_tool_chart_rubber_0, binding.cbRubber);
        }
        if (binding.cbFilter.isChecked()) {
            // Built once and reused; later checks only show it again.
            if (filterDialog == null) {
                filterDialog = new FilterDialog(this, filters, filterPresets);
                filterDialog.setOnFilterClickListener(data -> {
                    // Position 0 selects the first entry in both lists. Otherwise the clicked list
                    // gets the position and the other gets -1, so only one entry stays
                    // highlighted.
                    if (data.getPosition() == 0) {
                        filterDialog.setTextSelection(0);
                        filterDialog.setImageSelection(0);
                    } else if (data.getType().equals("image")) {
                        filterDialog.setImageSelection(data.getPosition());
                        filterDialog.setTextSelection(-1);
                    } else {
                        filterDialog.setTextSelection(data.getPosition());
                        filterDialog.setImageSelection(-1);
                    }
                    selectedFilter = data;
                    // Each filter starts from the adjusted base rather than from the previous
                    // filter's output, so switching filters does not stack them.
                    Bitmap color = applyColorMatrix(null, brightness, contrast);
                    FilterRunnable runnable = data.getRunnable();
                    runnable.setBitmap(color);
                    runnable.run();
                    binding.imageView.setImage(ImageSource.cachedBitmap(runnable.getBitmap()));
                });
                // Dismissing the dialog unchecks the box, which re-enters this method and restores
                // the unselected style.
                filterDialog.setOnDismissListener(dialog -> binding.cbFilter.setChecked(false));
            }
            if (!filterDialog.isShowing()) {
                filterDialog.show();
            }
            binding.cbFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
            setToolIcon(R.mipmap.ic_tool_chart_filter_1, binding.cbFilter);
        } else {
            binding.cbFilter.setTextColor(getResources().getColor(R.color.color_666666));
            setToolIcon(R.mipmap.ic_tool_chart_filter_0, binding.cbFilter);
        }
        if (binding.cbAdjust.isChecked()) {
            if (adjustDialog == null) {
                adjustDialog = new AdjustDialog(this);
                // The lambda parameters shadow the fields, so `this.` is needed to store them.
                adjustDialog.setOnAdjustListener((brightness, contrast) -> {
                    this.brightness = brightness;
                    this.contrast = contrast;
                    // Brightness and contrast are applied to bitmap, and a selected filter is run
                    // again on that adjusted copy.
                    Bitmap bmp = applyColorMatrix(null, brightness, contrast);
                    if (CollectionUtils.isNotEmpty(selectedFilter)) {
                        FilterRunnable runnable = selectedFilter.getRunnable();
                        runnable.setBitmap(bmp);
                        runnable.run();
                        bmp = runnable.getBitmap();
                    }
                    binding.imageView.setImage(ImageSource.cachedBitmap(bmp));
                });
                // As with the filter dialog, dismissing unchecks the tool.
                adjustDialog.setOnDismissListener(dialog -> binding.cbAdjust.setChecked(false));
            }
            if (!adjustDialog.isShowing()) {
                adjustDialog.show();
            }
            binding.cbAdjust.setTextColor(getResources().getColor(R.color.colorPrimary));
            setToolIcon(R.mipmap.ic_tool_chart_adjust_1, binding.cbAdjust);
        } else {
            binding.cbAdjust.setTextColor(getResources().getColor(R.color.color_666666));
            setToolIcon(R.mipmap.ic_tool_chart_adjust_0, binding.cbAdjust);
        }
        if (binding.cbCrop.isChecked()) {
            cropCount++;
            binding.cropLayout.setVisibility(View.VISIBLE);
            // The crop panel shows only brightness and contrast, without the filter;
            // `completeCrop` relies on this.
            Bitmap bmp = applyColorMatrix(null, brightness, contrast);
            binding.cropImageView.setImageBitmap(bmp);
            binding.cbCrop.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Crop keeps the same icon whether checked or not; only the text color changes.
            binding.cbCrop.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tool_chart_crop_rotation, 0, 0);
        } else {
            binding.cbCrop.setTextColor(getResources().getColor(R.color.color_666666));
            binding.cbCrop.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tool_chart_crop_rotation, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.title_left) {
            confirmExit();
        } else if (vid == R.id.title_right) {
            saveResult();
        } else if (vid == R.id.mIvClose) {
            // At count 1 the panel is the one opened on entry, so closing it means leaving the
            // screen.
            if (cropCount == 1) {
                confirmExit();
            } else {
                cancelCrop();
            }
        } else if (vid == R.id.mIvComplete) {
            completeCrop();
        } else if (vid == R.id.mIvReset) {
            binding.cropImageView.resetCropRect();
            binding.cropImageView.rotateImage(0);
        } else if (vid == R.id.mIvCrop) {
            // Toggles the ratio row between VISIBLE and INVISIBLE and swaps the button icon to
            // match.
            if (binding.ratioLayout.getVisibility() == View.INVISIBLE) {
                binding.mIvCrop.setImageResource(R.mipmap.ic_crop_size_1);
                binding.ratioLayout.setVisibility(View.VISIBLE);
            } else {
                binding.mIvCrop.setImageResource(R.mipmap.ic_crop_size_0);
                binding.ratioLayout.setVisibility(View.INVISIBLE);
            }
        } else if (vid == R.id.mIvRightAngle) {
            binding.cropImageView.rotateImage(90);
        } else if (vid == R.id.mIvRatio11) {
            setCropRatio(1, 1);
        } else if (vid == R.id.mIvRatio43) {
            setCropRatio(4, 3);
        } else if (vid == R.id.mIvRatioFree) {
            setCropRatio(0, 0);
        } else if (vid == R.id.mIvRatio169) {
            setCropRatio(16, 9);
        } else if (vid == R.id.mIvRatio916) {
            setCropRatio(9, 16);
        }
    }

    /**
     * (0, 0) means free aspect ratio. Each ratio icon is highlighted only for its exact pair; (16,
     * 9), for example, highlights only the 16:9 icon.
     */
    public final void setCropRatio(int x, int y) {
        if (x == 0 && y == 0) {
            binding.cropImageView.setFreeAspectRatio();
        } else {
            binding.cropImageView.setAspectRatio(x, y);
        }
        binding.mIvRatio11.setImageResource(x == 1 && y == 1 ? R.mipmap.ic_crop_11_1 : R.mipmap.ic_crop_11_0);
        binding.mIvRatio43.setImageResource(x == 4 && y == 3 ? R.mipmap.ic_crop_43_1 : R.mipmap.ic_crop_43_0);
        binding.mIvRatioFree.setImageResource(x == 0 && y == 0 ? R.mipmap.ic_crop_free_1 : R.mipmap.ic_crop_free_0);
        binding.mIvRatio169.setImageResource(x == 16 && y == 9 ? R.mipmap.ic_crop_169_1 : R.mipmap.ic_crop_169_0);
        binding.mIvRatio916.setImageResource(x == 9 && y == 16 ? R.mipmap.ic_crop_916_1 : R.mipmap.ic_crop_916_0);
    }

    @NonNull
    public final Bitmap applyColorMatrix(@Nullable Bitmap source, int brightness, float contrast) {
        ColorMatrix cm = new ColorMatrix();
        float scale = contrast;
        float translate = brightness;
        // RGB channels are scaled by the contrast and shifted by the brightness
        cm.set(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        Bitmap wrapped;
        if (CollectionUtils.isEmpty(source)) {
            if(CollectionUtils.isEmpty(bitmap)){
                return null;
            }
            wrapped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(wrapped).drawBitmap(bitmap, 0, 0, paint);
        } else {
            wrapped = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(wrapped);
            canvas.drawBitmap(source, 0, 0, paint);
        }
        return wrapped;
    }

    public final void setupDoodle() {
        // The doodle view takes the image view's place until `commitDoodle` restores it.
        binding.imageView.setVisibility(View.GONE);
        doodleEdited = false;
        // The doodle canvas gets the adjusted base with the selected filter run on it;
        // `commitDoodle` therefore drops both layers once it takes the doodle's output.
        Bitmap bmp = applyColorMatrix(null, brightness, contrast);
        if (CollectionUtils.isNotEmpty(selectedFilter)) {
            selectedFilter.getRunnable().setBitmap(bmp);
            selectedFilter.getRunnable().run();
        }
        doodleView = new DoodleView(this, bmp, true, false, new h_2() {
            @Override
            public void a(a_2 element, Bitmap bitmap, Runnable runnable) {

            }

            @Override
            public void b(a_2 element) {
                // Applies the current `brushSize`, brush pen, hand-write shape and color -1 to the
                // doodle view.
                doodleView.setSize(brushSize);
                doodleView.setPen(DoodlePen.BRUSH);
                doodleView.setShape(DoodleShape.HAND_WRITE);
                doodleView.setColor(new DoodleColor(-1));
                doodleView.setEditMode(false);
                touchHandler.v(true);
            }

            @Override
            public void c(boolean canRevoke, boolean canForward) {
                // Tracks the `canRevoke` flag, so `confirmExit` asks while there is a stroke to
                // undo.
                doodleEdited = canRevoke;
                binding.mIvRevoke.setImageResource(canRevoke ? R.mipmap.ic_tool_img_revoke_1 : R.mipmap.ic_tool_img_revoke_0);
                binding.mIvForward.setImageResource(canForward ? R.mipmap.ic_tool_img_forward_1 : R.mipmap.ic_tool_img_forward_0);
            }
        }, null);
        touchHandler = new c_2(doodleView, new c_2.c_3() {
            @Override
            public void a(a_2 element, float x, float y) {

            }

            @Override
            public void b(a_2 element, f_2 item, boolean selected) {

            }
        });
        dismissProgress();
        g_2 detector = new g_2(getApplicationContext(), touchHandler);
        // The `g_2` detector built around `touchHandler` becomes the doodle view's touch detector
        // before the view is added to the container.
        doodleView.setDefaultTouchDetector(detector);
        binding.doodleContainer.addView(doodleView);
    }

    public final void commitDoodle() {
        if (doodleView != null) {
            // A null result leaves `bitmap` as it was; the doodle view is torn down either way.
            Bitmap result = doodleView.getDoodleBitmap();
            if (result != null) {
                bitmap = result;
            }
            binding.doodleContainer.removeAllViews();
            doodleView.clear();
            doodleView = null;
            binding.doodleToolLayout.setVisibility(View.GONE);
            // The previous image is released before the new `bitmap` is shown.
            binding.imageView.recycle();
            binding.imageView.setVisibility(View.VISIBLE);
            binding.imageView.setImage(ImageSource.cachedBitmap(bitmap));
            // Doodling ran on the adjusted and filtered copy, so once its output is taken the
            // adjustment and filter are reset rather than applied again.
            if (result != null) {
                resetAdjustments();
                selectedFilter = null;
            }
        }
        // Runs whether or not a doodle existed; dismissing the dialog also unchecks `cbAdjust`
        // through its dismiss listener.
        if (adjustDialog != null && adjustDialog.isShowing()) {
            adjustDialog.dismiss();
        }
    }

    public final void resetAdjustments() {
        // Brightness and contrast only move away from 0 and 1.0 while `adjustDialog` exists, so
        // resetting them only in that case restores the identity values in all cases. Dropping the
        // dialog makes the next adjust session start from a new one.
        if (adjustDialog != null) {
            adjustDialog = null;
            brightness = 0;
            contrast = 1.0f;
        }
    }

    public void confirmExit() {
        // With no tool ever toggled and nothing left to undo, the screen closes without asking.
        if (dirty == false && doodleEdited == false) {
            finish();
            return;
        }
        new TwoButtonDialog.Builder(this)
                .setMessage(com.brimera.puzzle.R.string.txt_give_up_edit)
                .setCancelText(getResources().getString(com.brimera.puzzle.R.string.limt_cancel))
                .setConfirmButton(getResources().getString(com.brimera.puzzle.R.string.limt_confirm), (dialog, which) -> finish()).show();
    }

    public final void saveResult() {
        showProgress(getResources().getString(com.brimera.puzzle.R.string.limt_wait));
        // Pending doodle strokes are committed first, so they are part of `src`.
        commitDoodle();
        Bitmap src = applyColorMatrix(null, brightness, contrast);
        if (CollectionUtils.isNotEmpty(selectedFilter)) {
            FilterRunnable runnable = selectedFilter.getRunnable();
            runnable.setBitmap(src);
            runnable.run();
        }
        // Unchecking the filter box re-enters `onCheckedChanged` if it was checked.
        binding.cbFilter.setChecked(false);
        if (splitCount > 1) {
            splitImage(src).subscribe(new ApiCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {
                    dismissProgress();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    dismissProgress();
                    ToastUtils2.show(errMsg);
                }
            });
            return;
        }
        // The single-image result is converted to grayscale, saved as PNG off the main thread, and
        // its path is returned with RESULT_OK.
        Bitmap gray = BitmapUtils.toGrayscale(src);
        BitmapUtils.saveAsPngAsync(gray).subscribe(new ApiCallback<String>() {
            @Override
            public void onSuccess(String outPath) {
                dismissProgress();
                Intent data = new Intent();
                data.putExtra("pic", outPath);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissProgress();
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * Saves the whole image first, then each of the `splitCount` horizontal pieces. With
     * `splitCount` 3, for example, the list holds 4 paths, the full image first. The work runs on
     * the IO scheduler and delivers on the main thread.
     */
    public final Observable<List<String>> splitImage(Bitmap bitmap) {
        return Observable.just(bitmap)
                .map(src -> {
                    List<String> result = new ArrayList<>();
                    result.add(BitmapUtils.saveAsPng(src));
                    for (Bitmap item : BitmapUtils.splitHorizontally(src, splitCount)) {
                        result.add(BitmapUtils.saveAsPng(item));
                    }
                    return result;
                }).compose(RxTransformers.applyIoToMain());
    }

    @Override
    public void setListener() {
        // Routes these views' clicks through `onClick` with the default throttle.
        ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView(), binding.titleBar.getRightView(), binding.mIvClose, binding.mIvComplete, binding.cropLayout, binding.mIvReset, binding.mIvRightAngle, binding.mIvCrop, binding.mIvRatio11,
                binding.mIvRatio43, binding.mIvRatioFree, binding.mIvRatio169, binding.mIvRatio916);
        binding.cbRubber.setOnCheckedChangeListener(this);
        binding.cbFilter.setOnCheckedChangeListener(this);
        binding.cbAdjust.setOnCheckedChangeListener(this);
        binding.cbCrop.setOnCheckedChangeListener(this);
        // Child 0 of the brush-size row is skipped, so child i maps to `BRUSH_SIZES[i - 1]`; child
        // 3, for example, picks index 2, which is 14dp.
        for (int i = 1; i < binding.brushSizeLayout.getChildCount(); i++) {
            View target = binding.brushSizeLayout.getChildAt(i);
            int value = i - 1;
            target.setOnClickListener(v -> setBrushSize(value));
        }
        // Both handlers dereference `doodleView`, which exists only while the rubber tool is
        // active.
        binding.mIvRevoke.setOnClickListener(v -> doodleView.h());
        binding.mIvForward.setOnClickListener(v -> doodleView.m());
    }


    public final void setBrushSize(int index) {
        // `index` must be within 0..4 to fit `BRUSH_SIZES`. The size is converted to pixels, and
        // the matching point is marked as selected while all other points are reset.
        brushSize = SizeUtils.dipConvertPx(BRUSH_SIZES[index]);
        doodleView.setSize(brushSize);
        for (int i = 1; i < binding.brushSizeLayout.getChildCount(); i++) {
            FrameLayout child = (FrameLayout) binding.brushSizeLayout.getChildAt(i);
            if (index == i - 1) {
                child.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_point_1));
            } else {
                child.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_point_0));
            }
        }
    }

}
