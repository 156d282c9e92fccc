/*
 * Dialog that turns the text stored in the file at SearchHistoryAdapter.HISTORY_KEY into a
 * feedback attachment. The constructor inflates the layout and wires clicks. The submit view
 * copies the text into a new .log file under the feedback cache directory, passes that path to the
 * /app/feedback_submit route and closes, while the other view only closes. Every dismissal deletes
 * the source file.
 */
package app.feedback;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Function;

import app.binding3.IconRowBinding;

import app.network.ApiCallback;

import app.support.FileUtils;
import app.support.SearchHistoryAdapter;
import app.support.UserUtil;

import app.ui.RxTransformers;
import app.ui.ViewClicks;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import router.Router;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import com.obvenex.app.R;

public class FeedbackDialog extends Dialog implements View.OnClickListener {
    public IconRowBinding binding;

    public FeedbackDialog(@NonNull Context context) {
        super(context, R.style.PopupDialogTheme);
        setupBinding();
    }

    public final void submitCrashLog() {
        // readFile2String yields null for a missing file; mapping that to an empty string keeps
        // the chain emitting, since RxJava rejects null items.
        String s = FileIOUtils.readFile2String(SearchHistoryAdapter.HISTORY_KEY);
        Observable.just(s == null ? "" : s).map(new Function<String, String>() {
            @Override
            public String apply(String str) throws Exception {
                // With empty text no file is written and the route still opens, with crashLogPath
                // set to an empty string.
                if (ObjectUtils.isNotEmpty(str)) {
                    String str2 = UserUtil.getCacheDirectory("feedback") + "/" + UUID.randomUUID().toString() + ".log";
                    FileUtils.writeBytes(str2, str.getBytes(StandardCharsets.UTF_8));
                    return str2;
                }
                return "";
            }
        }).compose(RxTransformers.applyIoToMain()).subscribe(new ApiCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Router.build("/app/feedback_submit").withString("crashLogPath", str).navigation();
                // Dismissing here deletes the source only after its copy exists and navigation has
                // started.
                FeedbackDialog.this.dismiss();
            }

            @Override
            public void onFail(int i, String str) {
                // On failure the dialog stays open and the source file is kept, so the user can
                // try again.
                ToastUtils.showShort(str);
            }
        });
    }

    public final void setupBinding() {
        this.binding = IconRowBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        IconRowBinding iconRowBinding = this.binding;
        ViewClicks.throttleClicksDefault(this, iconRowBinding.centerIcon, iconRowBinding.subtitleText);
    }

    @Override
    public void dismiss() {
        FileUtils.remove(SearchHistoryAdapter.HISTORY_KEY);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.icon_2) {
            if (id == R.id.subtitle_text_2) {
                submitCrashLog();
            }
        } else {
            dismiss();
        }
    }
}
