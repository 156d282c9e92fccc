/*
 * Scanning runs as a loop on the camera view's message queue: scanNow posts takePicture at once,
 * and scanLater posts it after SCAN_INTERVAL_MS. A closed camera, a camera error or a picture
 * without text all lead back to scanLater. onResume starts the loop and onPause removes the
 * pending run. decode is static and depends on the bytes alone.
 */
package com.obvenex.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.a_2;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR or bar code with the camera: takes a picture while the camera is open, decodes it with
 * ZXing and returns the text as "result_string" with RESULT_OK; a picture without a code is
 * followed by the next one. "connect" (true when a printer is to be connected) shows the
 * printer hint.
 */
@Route(path = "/zxing/scan_qrcode")
public class CaptureActivity extends BaseActivity {

    /** Time between two pictures while no code is found. */
    private static final long SCAN_INTERVAL_MS = 1000;

    private CameraView cameraView;
    /**
     * Runs on the UI thread through the view's queue; while the camera is not open it only
     * schedules another try.
     */
    private final Runnable takePicture = () -> {
        if (cameraView.isOpened()) {
            cameraView.T();
        } else {
            scanLater();
        }
    };

    @Override
    public View viewBinding() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.capture_activity;
    }

    @Override
    public void initView() {
        cameraView = findViewById(R.id.capture_camera);
        if (getIntent().getBooleanExtra("connect", false)) {
            ((TextView) findViewById(R.id.capture_hint)).setText(R.string.capture_hint_printer);
        }
        findViewById(R.id.capture_back).setOnClickListener(v -> finish());
        // A tap on the preview skips the wait and tries at once.
        cameraView.setOnClickListener(v -> scanNow());
        // The camera opens and closes with the activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        cameraView.o(new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException exception) {
                // A camera error does not end the activity; the loop retries after the interval.
                scanLater();
            }

            @Override
            public void onPictureTaken(@NonNull a_2 picture) {
                String text = decode(picture.a());
                // An empty text counts as no code.
                if (TextUtils.isEmpty(text)) {
                    scanLater();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result_string", text);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop on each return to the foreground, since onPause removed the pending
        // try.
        scanNow();
    }

    @Override
    public void onPause() {
        cameraView.removeCallbacks(takePicture);
        super.onPause();
    }

    private void scanNow() {
        // Removing first keeps at most one try queued, so taps and retries do not stack up.
        cameraView.removeCallbacks(takePicture);
        cameraView.post(takePicture);
    }

    private void scanLater() {
        cameraView.removeCallbacks(takePicture);
        // No new try is scheduled once the activity is finishing, for example after the back
        // button.
        if (!isFinishing()) {
            cameraView.postDelayed(takePicture, SCAN_INTERVAL_MS);
        }
    }

    /** The text of the QR or bar code in the picture, or null when it holds none. */
    public static String decode(byte[] jpeg) {
        // No bytes, or bytes that BitmapFactory cannot decode, give null.
        Bitmap bitmap = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, copied out before the bitmap is recycled: a 1920 × 1080 picture takes
        // about 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // MultiFormatReader gets no format hint, so it tries every format it supports, QR and
            // bar codes alike.
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
