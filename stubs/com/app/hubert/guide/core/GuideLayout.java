// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack, not served): GuideLayout,
// one guide page over the anchor: the page's background colour with its highlights cut out (the
// paint, field b, clears them with a soft edge), the page's layout, and each highlight's
// RelativeGuide tip beside it. A tap outside the page's own views moves on when the page allows it.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.HighLight;

/**
 * Shows one guide page: onDraw fills the page colour and clears each highlight's shape with paint
 * b, and inflate adds the page layout and places each tip by margins taken from its highlight's
 * rectangle in parent, with taps going to the controller's showNextOrRemove.
 */
@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {
    public final com.app.hubert.guide.model.a_2 a;
    public Paint b;
    private final a_2 controller;

    public GuideLayout(Context context, com.app.hubert.guide.model.a_2 guidePage, a_2 controller) {
        super(context);
        this.a = guidePage;
        this.controller = controller;
        b = new Paint(Paint.ANTI_ALIAS_FLAG);
        b.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        b.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(v -> {
            if (guidePage.everywhereCancelable) {
                controller.showNextOrRemove();
            }
        });
    }

    /** Adds the page's layout and the tips; parent gives the highlights' frame. */
    void inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (a.layoutResId != 0) {
            View view = inflater.inflate(a.layoutResId, this, false);
            addView(view);
            for (int id : a.clickToDismissIds) {
                View dismiss = id == 0 ? null : view.findViewById(id);
                if (dismiss != null) {
                    dismiss.setOnClickListener(v -> controller.showNextOrRemove());
                }
            }
            if (a.onLayoutInflatedListener != null) {
                a.onLayoutInflatedListener.onLayoutInflated(view, controller);
            }
        }
        for (HighLight highLight : a.highLights) {
            K2.a_2 guide = a.relativeGuides.get(highLight);
            if (guide == null) {
                continue;
            }
            View tip = inflater.inflate(guide.layout, this, false);
            RectF rect = highLight.getRectF(parent);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switch (guide.gravity) {
                case Gravity.LEFT:
                    params.gravity = Gravity.END;
                    params.rightMargin = (int) (parent.getWidth() - rect.left + guide.padding);
                    params.topMargin = (int) rect.top;
                    break;
                case Gravity.TOP:
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMargin = (int) (parent.getHeight() - rect.top + guide.padding);
                    params.leftMargin = (int) rect.left;
                    break;
                case Gravity.RIGHT:
                    params.leftMargin = (int) (rect.right + guide.padding);
                    params.topMargin = (int) rect.top;
                    break;
                default:
                    params.topMargin = (int) (rect.bottom + guide.padding);
                    params.leftMargin = (int) rect.left;
                    break;
            }
            guide.d(tip);
            addView(tip, params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(a.backgroundColor);
        ViewGroup parent = (ViewGroup) getParent();
        for (HighLight highLight : a.highLights) {
            RectF rect = highLight.getRectF(parent);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), b);
                    break;
                case OVAL:
                    canvas.drawOval(rect, b);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), b);
                    break;
                default:
                    canvas.drawRect(rect, b);
                    break;
            }
        }
    }
}
