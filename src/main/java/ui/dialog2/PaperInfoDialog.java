/*
 * A full-screen dialog that previews the selected paper and offers four exits: close, continue to
 * the caller's route, open the paper list, or open the custom paper page. The constructor reads
 * the selected paper, builds the window, sizes the preview and then wires the clicks. The list and
 * custom pages receive the caller's route under the "Router" extra.
 */
package ui.dialog2;

import app.binding.PaperCreateLabelDialogBinding;

import app.printer.PrinterUtils;

import H3.n_2;

import I3.f_2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import router.Router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import app.support.BitmapUtils;
import app.support.MmkvStorage;

/**
 * 创建一张新标签对话框
 */
public class PaperInfoDialog extends Dialog {

    /**
     * Preview frame limits in pixels, converted from 230dp and 160dp when the dialog is built;
     * scaled paper sizes are compared against them.
     */
    public int maxImageWidth = SizeUtils.dipConvertPx(230.0F);//展示图片框宽
    public int maxImageHeight = SizeUtils.dipConvertPx(160.0F);//展示图片框高
    public PaperCreateLabelDialogBinding binding;
    public String routerPath;
    public PaperInfoBean paperInfo;

    public PaperInfoDialog(@NonNull Context context, String router) {
        super(context, com.obvenex.printer.R.style.Core_AppTheme_NoActionBar);
        routerPath=router;
        paperInfo = PaperUtils.getSelectedPaperInfo();
        // initWindow creates the binding, so it must come before updatePreview and
        // bindClickListeners, which both use its views.
        initWindow();
        updatePreview();
        bindClickListeners();
        // The first time a dialog is built, while TAG_PAPER_CHANGE_TAG is still unset, both flags
        // are written as true; later dialogs leave them unchanged.
        if (MmkvStorage.getDefault().getBoolean("TAG_PAPER_CHANGE_TAG", false) == false) {
            MmkvStorage.getDefault().putBoolean("TAG_PAPER_CHANGE_TAG", true);
            MmkvStorage.getDefault().putBoolean("TAG_PAPER_CHANGE", true);
        }
    }

    public final void updatePreview() {
        String type = PrinterUtils.getCurrentDeviceType();

        // The preview is shown only when a stored entry exists under this key for the current
        // device type and a selected paper was found; every other case falls through and hides
        // layoutBefore.
        if (MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8" + type, PaperInfoBean.class) != null) {
            if (paperInfo != null) {
                if (paperInfo.getPaperIsCustom() == 1) {
                    // Custom papers show truncated dimensions plus the custom label; for example,
                    // width 40.7 and height 30.2 give "40*30 " followed by that label.
                    binding.tvTitle.setText((int) paperInfo.getWidth() + "*" + (int) paperInfo.getHeight() + " " + ResourceUtils.getString(com.obvenex.printer.R.string.txt_cus));
                } else {
                    binding.tvTitle.setText(paperInfo.getName());
                }
                binding.layoutBefore.setVisibility(View.VISIBLE);
                int width = PaperUtils.dotsToDisplayPixels(paperInfo.getWidth());
                int height = PaperUtils.dotsToDisplayPixels(paperInfo.getHeight());
                int area = width * height;
                // maxH is the paper height scaled to the frame width, because area / maxImageWidth
                // equals height * width / maxImageWidth; for example, 300 by 200 px with a 460 px
                // frame gives 60000 / 460 = 130.
                int maxH=area/maxImageWidth;
                // With a resource image, only the frame height changes: 160dp when the scaled
                // height exceeds maxImageHeight and 80dp otherwise, and the image is loaded into
                // ivRes asynchronously.
                if(!TextUtils.isEmpty(paperInfo.getResUrl())){
                    //放到默认的展示框中

                    if(maxH>maxImageHeight){
                        ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).height=SizeUtils.dipConvertPx(160.0F);
                    }else{
                        ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).height=SizeUtils.dipConvertPx(80.0F);
                    }
                    BitmapUtils.loadDrawableFromAssets(paperInfo.getImageUrl(),new n_2<Drawable>(){
                        @Override
                        public void g(@Nullable Drawable errorDrawable) {
                            // A null error drawable leaves ivRes unchanged.
                            if(errorDrawable!=null) binding.ivRes.setImageDrawable(errorDrawable);
                        }
                        @Override
                        public void i(
                                @NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                            binding.ivRes.setImageDrawable(resource);
                        }
                    });
                }else{
                    // Without an image, the frame takes the paper's proportions. A tall paper is
                    // capped at 160dp high, and if that makes it wider than maxImageWidth, the
                    // height drops to 120dp. For example, at 2 px per dp, 600 by 1000 px gives
                    // maxH 1304, which is above 320, so realH is 320 and realW is 320 * 600 / 1000
                    // = 192, within 460. Multiplying before dividing keeps integer precision.
                    if(maxH>maxImageHeight){
                        int realH=SizeUtils.dipConvertPx(160.0F);
                        //超过最大高度，那么重新计算一下宽，看是否超过最大宽度，然后分类处理。
                        int realW=realH*width/height;
                        if(realW>maxImageWidth){
                            //都超过了，那么高度改用120dp重新计算宽
                            realH=SizeUtils.dipConvertPx(120.0F);//160-40
                            realW=realH*width/height;
                            ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).width=realW;
                            ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).height=realH;
                        }else{
                            ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).width=realW;
                            ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).height=realH;
                        }
                    }else{
                        //没有超过父布局
                        int realH=area/width;
                        ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).width=width;
                        ((LinearLayout.LayoutParams)binding.layoutRes.getLayoutParams()).height=realH;
                    }
                    // ivRes shows a plain white rounded shape at the frame size computed above.
                    binding.ivRes.setImageResource(com.obvenex.printer.R.drawable.shape_solid_white_r10);
                }
                // Returning here keeps layoutBefore visible; only the fall-through path hides it.
                return;
            }
        }
        binding.layoutBefore.setVisibility(View.GONE);
    }

    public final void initWindow() {
        binding = PaperCreateLabelDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View decor = window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Content is laid out behind the status and navigation bars, which are made transparent,
        // so the dialog covers the whole screen.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public final void bindClickListeners() {
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        binding.tvUse.setOnClickListener(view -> {
            Router.build(routerPath).navigation();
            dismiss();
        });
        binding.layoutClearance.setOnClickListener(view -> {
            // The paper is stored as PAPER_INFO_SELECTED before navigating, so readers of that
            // key, such as PaperSelectDialog.show, see it as the current selection.
            MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED", paperInfo);
            Router.build("/app/paper_type_all_2")
                    .withString("Router", routerPath)
                    .navigation();
            dismiss();
        });
        binding.layoutCustom.setOnClickListener(view -> {
            Router.build("/printer/paper_type_cus")
                    .withString("Router", routerPath)
                    .navigation();
            dismiss();
        });
    }
}
