/*
 * Shows a non-cancelable agreement prompt whose body text is built from string resources, with
 * tappable agreement and policy phrases and bold or italic passages, plus two buttons that dismiss
 * it and then run caller-supplied listeners. The window size is fixed in the constructor, while
 * the layout is inflated and bound in onCreate; initAgreementText and onClick both read binding,
 * so they only work after onCreate has run. Every styled phrase is located with indexesOf, which
 * returns each start position of a phrase inside the protocol text.
 */
package app.dialog2;

import app.binding3.DialogActionBinding;

import app.support.StatsTracker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import common.CollectionUtils;

import androidx.annotation.NonNull;

import app.ui.ViewClicks;

import com.obvenex.app.R;
import com.obvenex.core.constants.CoreConstants;

import dev.utils.app.ResourceUtils;
import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import router.Router;

import java.util.ArrayList;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    public DialogActionBinding binding;
    /**
     * These are read at click time, so callers may set them through the setters before or after
     * show().
     */
    public View.OnClickListener  negativeListener;
    public View.OnClickListener  positiveListener;

    /**
     * Collects the start index of every occurrence of query in string, moving one character past
     * each match so overlapping matches count too, e.g. "aaa" with query "aa" gives [0, 1].
     */
    public final ArrayList<Integer> indexesOf(final String string, final String query) {
        try {
            // An empty or null query returns no indexes; with an empty query String.indexOf
            // matches at every start position and never returns -1, so the loop would not end.
            if (TextUtils.isEmpty(query)) return new ArrayList<Integer>();
            ArrayList<Integer> index = new ArrayList<>();
            int start = 0;
            while ((start = string.indexOf(query, start)) != -1) {
                index.add(start);
                start++;
            }
            return index;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Integer>();
    }

    /**
     * 初始化用户协议文本
     */
    public final void initAgreementText() {
        SpannableStringBuilder style = new SpannableStringBuilder();

        String protocol = ResourceUtils.getString(R.string.protocol);
        style.append(protocol);
        //设置部分文字点击事件
        String userAgreement      = ResourceUtils.getString(R.string.user_agreement);
        // Each occurrence of the user agreement phrase gets a color span and a clickable span over
        // the same range, so the colored text is exactly the tappable text.
        ArrayList<Integer> userIndexes = indexesOf(protocol, userAgreement);
        for (int i = 0; i < userIndexes.size(); i++) {
            int index = userIndexes.get(i);
            style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.tipStrColor)), index, index + userAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan userClickable = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {//单击事件
                    // Opens the common web page route with the address built from
                    // CoreConstants.H5() followed by the agreement path.
                    Router.build("/app/common_web")
                            .withString("url", CoreConstants.H5() + CoreConstants.getAgreement())
                            .navigation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Not calling super keeps the tipStrColor from the foreground span and drops
                    // the default link underline.
                    ds.setUnderlineText(false);//去除下划线
                }
            };
            style.setSpan(userClickable, index, index + userAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        String privateAgreement      = ResourceUtils.getString(R.string.private_agreement);
        ArrayList<Integer> privateIndexes = indexesOf(protocol, privateAgreement);
        for (int i = 0; i < privateIndexes.size(); i++) {
            int index = privateIndexes.get(i);
            // Same treatment as the user agreement phrase, except the click opens the policy
            // address.
            style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.tipStrColor)), index, index + privateAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan privateClickable = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {//单击事件
                    Router.build("/app/common_web")
                            .withString("url", CoreConstants.H5() + CoreConstants.getPolicy())
                            .navigation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);//去除下划线
                }
            };
            style.setSpan(privateClickable, index, index + privateAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        //设置部分文字加粗
        String[] notVip = ResourceUtils.getString(R.string.notVip).split("\\|");
        // The resource holds phrases separated by '|'; split takes a regex, so the bar is escaped,
        // and every occurrence of each phrase becomes bold. An empty resource splits into one
        // empty phrase, which indexesOf skips.
        for (int k = 0; k < notVip.length; k++) {
            String boldStr = notVip[k];
            ArrayList<Integer> boldIndexes = indexesOf(protocol, boldStr);
            for (int i = 0; i < boldIndexes.size(); i++) {
                int boldStart = boldIndexes.get(i);
                style.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldStart + boldStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        //设置部分文字斜体
        String[] vip = ResourceUtils.getString(R.string.vip).split("\\|");
        // Same handling as the bold phrases but italic; a phrase listed in both resources ends up
        // bold italic.
        for (int k = 0; k < vip.length; k++) {
            String boldStr = vip[k];
            ArrayList<Integer> boldIndexes = indexesOf(protocol, boldStr);
            for (int i = 0; i < boldIndexes.size(); i++) {
                int boldStart = boldIndexes.get(i);
                style.setSpan(new StyleSpan(Typeface.ITALIC), boldStart, boldStart + boldStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        //去掉高亮
        binding.dialogActionInfoText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        binding.dialogActionInfoText.setText(style);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan objects; without it
        // the links would not respond, and the transparent highlight set above hides the tap
        // highlight.
        binding.dialogActionInfoText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 构造方法
     */
    public AgreementDialog(@NonNull Context mContext) {
        super(mContext, R.style.StyleDialog);
        // Neither the back key nor an outside touch closes the dialog, so the user leaves it
        // through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams it = window.getAttributes();
        window.setWindowAnimations(R.style.DialogThemeFade);
        // Width is the screen width less 62dp in pixels; on a 1080px-wide screen at density 3.0
        // that is 1080 - 186 = 894px. Height is half the screen height.
        it.width = ScreenUtils.getScreenWidth() - SizeUtils.dipConvertPx(62.0F);
        it.height = ScreenUtils.getScreenHeight() / 2;
        window.setAttributes(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action, null);
        setContentView(layout);
        // binding must be assigned here, before initAgreementText and the click registration, both
        // of which read views from it.
        binding = DialogActionBinding.bind(layout);
        //初始化协议文本
        initAgreementText();
        //初始化点击事件
        ViewClicks.throttleClicksDefault(this, binding.dialogActionText, binding.actionButton);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views are matched by reference against the binding; either branch dismisses before
        // running its listener.
        if (v == binding.dialogActionText) {//取消
            dismiss();
            if (CollectionUtils.isNotEmpty(negativeListener)) {
                // Listeners receive null instead of the clicked view, so they must not rely on
                // their argument.
                negativeListener.onClick(null);
            }
        } else if (v == binding.actionButton) {//确定
            // Only the confirm path reports through StatsTracker, and it does so before
            // dismissing.
            StatsTracker.report();
            dismiss();
            if (CollectionUtils.isNotEmpty(positiveListener)) {
                positiveListener.onClick(null);
            }
        }
    }

    /**
     * 取消回调
     */
    public void setNegativeListener(View.OnClickListener onNegativeListener) {
        this.negativeListener = onNegativeListener;
    }

    /**
     * 确定回调
     */
    public void setPositiveListener(View.OnClickListener onPositiveListener) {
        this.positiveListener = onPositiveListener;
    }
}
