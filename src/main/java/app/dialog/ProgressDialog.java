/*
 * Shows download progress in a fixed 290 by 180 dp non-cancelable dialog and reacts to
 * AppDownloadStateBean updates through handleDownloadState. The constructor inflates the layout,
 * sets the bar maximum to maxProgress (100), resets the bar to 0, then binds the action text.
 * Tapping that text marks the dialog confirmed, reports the bar's current progress to the listener
 * and dismisses the dialog. Once confirmed, later progress updates no longer move the bar.
 */
package app.dialog;

import app.binding3.DownloadProgressBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvenex.core.function.http.response.AppDownloadStateBean;

import dev.utils.app.SizeUtils;
import com.obvenex.app.R;

/**
 * <pre>
 *     module : 下载进度对话框
 * </pre>
 */
public class ProgressDialog extends Dialog {

    public DownloadProgressBinding binding;
    public ProgressListener        listener;

    public int     maxProgress = 100;
    public boolean hideAction;
    /**
     * Set only by the action tap and never cleared, so a confirmed dialog ignores every later
     * progress value.
     */
    public boolean confirmed;

    /**
     * 构造函数
     *
     * @param context context
     */
    public ProgressDialog(@NonNull Context context, boolean hideAction) {
        super(context, R.style.PopupDialogTheme);
        this.hideAction = hideAction;
        initView();
        bindClick();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public final void initView() {
        binding = DownloadProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.progress.setMax(maxProgress);
        if (!hideAction) {
            binding.text.setVisibility(View.VISIBLE);
        }
        setProgress(0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = SizeUtils.dipConvertPx(290.0F);
        params.height = SizeUtils.dipConvertPx(180.0F);
        window.setAttributes(params);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isHideAction() {
        return hideAction;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public final void bindClick() {
        binding.text.setOnClickListener(view -> {
            confirmed = true;
            if (listener != null) {
                listener.onConfirm(binding.progress.getProgress());
            }
            ProgressDialog.this.dismiss();
        });
    }

    /**
     * 设置进度
     *
     * @param progress 0-max
     */
    public void setProgress(int progress) {
        binding.progress.getMax();
        binding.progress.setProgress(progress);
    }

    /**
     * State codes: 0 shows the dialog, and 1 copies the bean's progress onto the bar. Code 2 fills
     * the bar to the maximum and then falls through into 3, which dismisses unless hideAction is
     * set. Any other code is ignored.
     */
    public void handleDownloadState(AppDownloadStateBean stateBean) {
        switch (stateBean.getState()) {
            case 0:
                show();
                break;
            case 1:
                int dProgress = stateBean.getProgress();
                if (!isConfirmed()) {
                    setProgress(dProgress);
                }
                break;
            // There is no break here: after filling the bar to 100 on completion, execution
            // continues into case 3 and the same dismissal rule applies.
            case 2:
                dProgress = getMaxProgress();
                if (!isConfirmed()) {
                    setProgress(dProgress);
                }
            case 3:
                if (!isHideAction()) {
                    dismiss();
                }
                break;
        }
    }

    public interface ProgressListener {
        void onConfirm(int progress);
    }

}
