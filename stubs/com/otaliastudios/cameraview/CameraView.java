// Stand-in for CameraView's CameraView (com.otaliastudios:cameraview, AAR, not served). There is no
// camera device here: the view is open while its lifecycle owner is resumed (or, with no owner,
// while it is attached to a window) and shows a drawn scene in place of the preview (a white card
// with text lines on a grey table, lit up while the flash is TORCH). Taking a picture
// (obfuscated `T()` = takePicture()) draws that scene into a bitmap of the view's size, encodes it
// as JPEG and gives it in a PictureResult (`a_2`) to every listener (obfuscated `o(listener)` =
// addCameraListener()), on the main thread; taken while closed, it reports a CameraException.
// holdInFront(picture) puts a picture (e.g. a printer's QR code) in front of the lens: it is drawn
// on the card in place of the text lines until holdInFront(null).
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Flash;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1440;

    private static volatile Bitmap inFront;

    private final List<CameraListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Flash flash = Flash.OFF;
    private LifecycleOwner lifecycleOwner;
    private boolean open;

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            open();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            close();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    };

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The camera opens and closes with the owner: open while resumed, released on destroy. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        lifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(lifecycleObserver);
    }

    public void open() {
        if (open) return;
        open = true;
        int rotation = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The orientation is sent once, on open, from the display rotation (Surface.ROTATION_90,
        // which is 1, gives 90), whereas the library follows the device's orientation sensor and
        // reports each change.
        if (windowManager != null) rotation = windowManager.getDefaultDisplay().getRotation() * 90;
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onOrientationChanged(rotation);
        invalidate();
    }

    public void close() {
        open = false;
        invalidate();
    }

    public void destroy() {
        close();
        listeners.clear();
        setLifecycleOwner(null);
    }

    /** What every camera sees on the card from now on; null: the text lines. */
    public static void holdInFront(Bitmap picture) {
        inFront = picture;
    }

    public boolean isOpened() {
        return open;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an owner the stub opens on attach and closes on detach, while the library opens
        // only through open() or a lifecycle owner.
        if (lifecycleOwner == null) open();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lifecycleOwner == null) close();
        super.onDetachedFromWindow();
    }

    /** addCameraListener. */
    public void o(CameraListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash == null ? Flash.OFF : flash;
        invalidate();
    }

    /** takePicture. */
    public void T() {
        post(() -> {
            if (!open) {
                CameraException error = new CameraException("Camera is not open", CameraException.REASON_PICTURE_FAILED);
                for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraError(error);
                return;
            }
            // The picture takes the view's size, or 1080x1440 before layout, whereas the library
            // uses the camera's picture size.
            int width = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
            int height = getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawScene(new Canvas(bitmap), width, height);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bitmap.recycle();
            a_2 result = new a_2(out.toByteArray());
            for (CameraListener listener : new ArrayList<>(listeners)) listener.onPictureTaken(result);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (open) {
            drawScene(canvas, getWidth(), getHeight());
        } else {
            canvas.drawColor(Color.BLACK);
        }
    }

    private void drawScene(Canvas canvas, int width, int height) {
        canvas.drawColor(flash == Flash.TORCH ? Color.rgb(200, 200, 200) : Color.rgb(128, 128, 128));
        RectF card = new RectF(width * 0.15f, height * 0.3f, width * 0.85f, height * 0.7f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(card, paint);
        Bitmap picture = inFront;
        if (picture != null) {
            float scale = Math.min(card.width() / picture.getWidth(), card.height() / picture.getHeight()) * 0.9f;
            float w = picture.getWidth() * scale, h = picture.getHeight() * scale;
            canvas.drawBitmap(picture, null, new RectF(card.centerX() - w / 2, card.centerY() - h / 2,
                    card.centerX() + w / 2, card.centerY() + h / 2), null);
            return;
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(card.height() / 8);
        float lineHeight = card.height() / 4;
        for (int i = 1; i <= 3; i++) {
            canvas.drawText("LABEL " + i, card.left + card.width() / 10, card.top + i * lineHeight, paint);
        }
    }
}
