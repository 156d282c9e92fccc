/*
 * Same dismiss-and-announce tip as KnowTipGuideStyle, except only the know button reacts; taps
 * elsewhere on the tip do nothing here.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import app.support.GuideHelper.GuideTip;

import com.obvenex.core.R;

import event.TipEvent;
import org.greenrobot.eventbus.EventBus;

public class KnowTipOnlyGuideStyle extends GuideTip {
    private final String tag;

    public KnowTipOnlyGuideStyle(int layoutId, int shape, int offset, String tag) {
        super(layoutId, shape, offset);
        this.tag = tag;
    }

    @Override
    public void d(View view) {
        TextView mTvKnow = view.findViewById(R.id.mTvKnow);
        mTvKnow.setOnClickListener(v -> {
            if (this.getDismissListener() != null)
                this.getDismissListener().dismiss();
            // The tag is the guide key, so subscribers can tell which guide was closed.
            EventBus.getDefault().post(new TipEvent(tag));
        });
    }

}
