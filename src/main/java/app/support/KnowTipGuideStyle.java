/*
 * Guide tip whose tap both dismisses the guide and announces it: tapping either the know button or
 * the root layout calls the dismiss listener, when set, and posts a TipEvent carrying the guide
 * key on the default EventBus.
 */
package app.support;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.GuideHelper.GuideTip;

import com.obvenex.core.R;

import event.TipEvent;
import org.greenrobot.eventbus.EventBus;

public class KnowTipGuideStyle extends GuideTip {
    private final String tag;

    public KnowTipGuideStyle(int layoutId, int shape, int offset, String tag) {
        super(layoutId, shape, offset);
        this.tag = tag;
    }

    @Override
    public void d(View view) {
        // Both ids must exist in the tip layout; a missing one leaves a null view and the listener
        // call below throws.
        RelativeLayout mLayoutRoot = view.findViewById(R.id.mLayoutRoot);
        TextView mTvKnow = view.findViewById(R.id.mTvKnow);
        mTvKnow.setOnClickListener(v -> {
            if (this.getDismissListener() != null)
                this.getDismissListener().dismiss();
            EventBus.getDefault().post(new TipEvent(tag));
        });
        mLayoutRoot.setOnClickListener(v -> {
            if (this.getDismissListener() != null)
                this.getDismissListener().dismiss();
            EventBus.getDefault().post(new TipEvent(tag));
        });
    }
}
