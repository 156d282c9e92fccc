/*
 * Clips an image view to a rounded rectangle through its outline, with a corner radius read from
 * the radius attribute or defaulting to 10 dp. The radius is read in the constructor and used by
 * the outline provider each time the outline is computed.
 */
package com.obvenex.core.widget.imageview;

import common.CollectionUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

public class CornerImageView
        extends AppCompatImageView {

    public final int defaultRadius = SizeUtils.dipConvertPx(10f);

    public int radius = defaultRadius;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute parsing errors are swallowed, which leaves the 10 dp default radius in place.
        if (attrs != null) {
            TypedArray t = null;
            try {
                t = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);

                radius = t.getDimensionPixelSize(R.styleable.CornerImageView_radius, defaultRadius);
            } catch (Exception e) {
            } finally {
                // The typed array is recycled only when it was obtained, even if reading it
                // failed.
                if (CollectionUtils.isNotNull(t))
                    t.recycle();
            }
        }

        initOutline();

    }

    private void initOutline() {
        // Clipping to the outline makes drawing follow the rounded shape, not just the shadow.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the radius field when the outline is computed, so a later change shows
                // only after the outline is recalculated.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }
}
