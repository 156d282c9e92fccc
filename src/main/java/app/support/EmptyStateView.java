/*
 * Swaps a target view for a placeholder showing a no-data or network-error message, added to the
 * target's own parent. showEmptyWithMargin hides the target, builds or reuses the placeholder
 * through bindEmptyView and adds it at the target's width; hideEmpty reverses this. The target's
 * visibility is the only record of which of the two is on screen.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvenex.core.R;

import dev.utils.app.ResourceUtils;

/**
 * detail: 空数据占位
 */
public class EmptyStateView {
    public View targetView;
    /**
     * Inflated on first use and reused by every later show; it stays set after hideEmpty removes
     * it from the parent.
     */
    public View emptyView;

    public EmptyStateView(View targetView) {
        this.targetView = targetView;
    }

    public void showEmpty(final int emptyState) {
        showEmptyWithMargin(emptyState, 0);
    }

    public void showEmptyWithMargin(final int emptyState, final int marginTop) {
        // A GONE target means the placeholder is already showing, so returning here stops the same
        // view being added to the parent twice.
        if (targetView.getVisibility() == View.GONE) {
            return;
        }

        targetView.setVisibility(View.GONE);

        emptyView = bindEmptyView(targetView.getContext(), emptyState, marginTop);

        // Only the width is copied, so a MATCH_PARENT target gives a full-width placeholder whose
        // height wraps its content.
        int width = targetView.getLayoutParams().width;

        ((ViewGroup) targetView.getParent())
                .addView(emptyView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public final View bindEmptyView(@NonNull Context context, int emptyState, int marginTop) {
        TextView mText;
        ImageView mIconImageView;
        if (emptyView == null) {
            // Inflated with no parent, so its layout params come from the addView call in
            // showEmptyWithMargin.
            emptyView = LayoutInflater.from(context).inflate(R.layout.adapter_empty_item, null);
        }
        mText = emptyView.findViewById(R.id.text);
        mIconImageView = emptyView.findViewById(R.id.img_icon);

        // If either view is missing, the layout comes back as is, with no margin or message set.
        if (mText == null || mIconImageView == null) {
            return emptyView;
        }

        ((LinearLayout.LayoutParams) mIconImageView.getLayoutParams()).topMargin = marginTop;

        // -999 gives the network-error text and image; -888 and any other value, such as 0, give
        // the no-data pair.
        switch (emptyState) {
            default:
                mText.setText(ResourceUtils.getString(R.string.txt_no_data));
                mIconImageView.setImageResource(R.mipmap.bg_no_data);
                break;

            // 网络异常
            case -999:
                mText.setText(ResourceUtils.getString(R.string.txt_net_wrong));
                mIconImageView.setImageResource(R.mipmap.bg_no_network);
                break;

            case -888:
                mText.setText(ResourceUtils.getString(R.string.txt_no_data));
                mIconImageView.setImageResource(R.mipmap.bg_no_data);
                break;
        }
        return emptyView;
    }

    public void hideEmpty() {
        // Acts only while the target is hidden, so calling it when nothing is shown does nothing.
        if (targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);

            if (emptyView != null) {
                ((ViewGroup) targetView.getParent()).removeView(emptyView);
            }
        }
    }
}
