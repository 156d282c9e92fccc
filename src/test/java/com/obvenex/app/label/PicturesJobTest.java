/*
 * Robolectric tests that drive the label editor through three ways of putting a picture on a
 * label, then inspect the stickers on its current layout. setUp starts the test backend, sets a
 * printer and paper, and builds a fresh editor. Each test clicks an editor button, and the helper
 * answer plays the screen the editor started for a result and hands that result back. Tests poll
 * with TestServers.waitFor until a DrawableStickerView appears. The camera picture, the microphone
 * and the backend are static state, so tearDown clears them after every test.
 */
package com.obvenex.app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brimera.puzzle.activity.PictureEditV2Activity;
import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.label.dialog.func.QRRecordingDialog;
import com.obvenex.app.label.recognition.CropPicActivity;
import com.obvenex.app.label.recognition.TakePicActivity;
import com.obvenex.app.main.service.RecordingService;
import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;
import com.obvenex.sticker.view.DrawableStickerView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.picutils.cropper.CropOverlayView;

import app.label.print.QrCodeUtils;
import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.microphone.Microphone;

/** Pictures on a label, each opened from the editor: a photo recognised into a label, a voice note as a QR code, a picked picture cropped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PicturesJobTest {
    /**
     * Built anew in setUp for every test; the helpers read stickers through its editFragment's
     * current layout.
     */
    private EditLabelActivity editor;

    @Before
    public void setUp() throws Exception {
        // Storage is marked mounted before the editor is built, so any storage check during the
        // flows finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The backend, printer and paper are all set before the editor is built, so its setup
        // already sees them.
        TestServers.startBackend();
        PrinterManager.INSTANCE.setPrinter(PrinterFactory.createPrinter("00:11:22:33:44:55", "HP2", "HP2"));
        TestServers.chooseDieCutPaper();
        editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        // The test fails here if waitFor gives up before the fragment and its layout exist.
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
    }

    @After
    public void tearDown() throws InterruptedException {
        // Clearing the held bitmap keeps one test's camera picture from reaching the next test.
        CameraView.holdInFront(null);
        Microphone.reset();
        TestServers.stopBackend();
    }

    /**
     * Filters the stickers to pictures; reduce((a, b) -> b) keeps the last in list order. It
     * returns null when there are none, which the waitFor loops treat as not yet added.
     */
    private DrawableStickerView lastPicture() {
        return editor.editFragment.getCurrentLayout().getStickers().stream().filter(s -> s instanceof DrawableStickerView)
                .map(s -> (DrawableStickerView) s).reduce((a, b) -> b).orElse(null);
    }

    /** Runs the screen the editor started for a result, through the given step, and hands its result back. */
    private <T extends Activity> void answer(Class<T> screen, int requestCode, ScreenStep<T> step) throws Exception {
        // Each call takes the next pending start-for-result from the editor's shadow. Calls to
        // answer must therefore follow the order in which the editor starts screens.
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The screen is built from the very intent the editor sent, so it gets the same extras.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started.intent).setup();
        step.run(controller.get());
        // The step must make the screen finish; otherwise this waits until it times out and fails.
        assertTrue(TestServers.waitFor(controller.get()::isFinishing));
        // Delivers the screen's result code and data to the editor as an activity result with the
        // original request.
        shadowOf(editor).receiveResult(started.intent, shadowOf(controller.get()).getResultCode(),
                shadowOf(controller.get()).getResultIntent());
    }

    /**
     * Like a Consumer, but the step may throw checked exceptions, which answer passes on.
     */
    private interface ScreenStep<T> {
        void run(T activity) throws Exception;
    }

    @Test
    public void photoOfALabelIsRecognisedIntoTheEditor() throws Exception {
        // a printed 4:3 label: two lines of text, a QR code and a bar code
        Bitmap label = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The white background leaves only the text and the two codes as dark content.
        label.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(label);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setTextSize(56);
        canvas.drawText("FRESH BREAD", 40, 240, ink);
        canvas.drawText("PRICE 2.50", 40, 380, ink);
        // The QR bitmap is scaled into a 260 by 260 square at (500, 100).
        canvas.drawBitmap(QrCodeUtils.createQrCodeBitmap("https://shop.example/item/42"), null, new Rect(500, 100, 760, 360), null);
        // The matrix is 600 by 110; ZXing pads it with a white quiet zone around the bars.
        BitMatrix code = new MultiFormatWriter().encode("BREAD250", BarcodeFormat.CODE_128, 600, 110);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                // The matrix is copied pixel by pixel with its top-left corner at (100, 450) in
                // the photo.
                label.setPixel(100 + x, 450 + y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Holds left, top, width and height of the set modules, without the quiet zone.
        int[] bars = code.getEnclosingRectangle();
        // Turns the bars' box into fractions of the 800 by 600 photo. For example, a bars[0] of 10
        // gives a left edge of 110 / 800 = 0.1375.
        RectF barsOnLabel = new RectF((100 + bars[0]) / 800f, (450 + bars[1]) / 600f,
                (100 + bars[0] + bars[2]) / 800f, (450 + bars[1] + bars[3]) / 600f);
        // The camera screen will show this bitmap in place of a live preview.
        CameraView.holdInFront(label);
        editor.binding.addPhoto.performClick();
        // the torch and the shutter are tapped where the camera screen shows them
        answer(TakePicActivity.class, EditLabelActivity.REQUEST_TAKE_PIC, take -> {
            TestServers.touch(take.findViewById(R.id.image_two_3));
            // Checked before the shutter, so the photo is taken with the torch on.
            assertEquals(Flash.TORCH, ((CameraView) take.findViewById(R.id.camera_view)).getFlash());
            TestServers.touch(take.findViewById(R.id.image_four_3));
        });
        answer(CropPicActivity.class, EditLabelActivity.REQUEST_CROP_PIC, crop -> {
            // Lets layout finish, so the crop window has real bounds before they are read.
            TestServers.settle();
            // the crop window's corners are dragged onto the label, which the camera shows amid its card
            View overlay = ((ViewGroup) crop.findViewById(R.id.crop_view_2)).getChildAt(1);
            // A copy of the starting window, whose corners are where the two drags begin.
            RectF photo = new RectF(((CropOverlayView) overlay).getCropWindowRect());
            // Fits the 800 by 600 label into 70% of the window's width and 40% of its height, then
            // shrinks it by 0.9. For a 1000 by 1800 window: min(0.875, 1.2) * 0.9 = 0.7875, giving
            // half sizes of 315 and 236.25.
            float scale = Math.min(photo.width() * 0.7f / 800, photo.height() * 0.4f / 600) * 0.9f;
            float halfW = 400 * scale, halfH = 300 * scale;
            // The top-left and then the bottom-right corner are dragged, leaving a 4:3 box centred
            // in the window.
            drag(overlay, photo.left, photo.top, photo.centerX() - halfW, photo.centerY() - halfH);
            drag(overlay, photo.right, photo.bottom, photo.centerX() + halfW, photo.centerY() + halfH);
            // This tap has to finish the crop screen, since answer waits until it is finishing.
            TestServers.touch(crop.findViewById(R.id.panel_layout));
        });
        assertTrue(TestServers.waitFor(() -> lastPicture() != null));
        List<String> texts = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        // The label's bounds frame both the containment check and the fractions compared below.
        Rect bounds = editor.editFragment.getCurrentLayout().getLabelSticker().getBoundRect();
        DrawableStickerView barSticker = null;
        for (ShapeItem sticker : editor.editFragment.getCurrentLayout().getStickers()) {
            if (sticker instanceof TextSticker) {
                texts.add(((TextSticker) sticker).getText());
            }
            RectF placed = sticker.getBounds();
            // Every recognised sticker, of any kind, must lie wholly inside the label.
            assertTrue(placed + " outside " + bounds, new RectF(bounds).contains(placed));
            if (sticker instanceof DrawableStickerView) {
                codes.add(((DrawableStickerView) sticker).getExtraText());
                // The bar-code sticker is found by its decoded text, not by its position in the
                // list.
                if ("BREAD250".equals(((DrawableStickerView) sticker).getExtraText())) {
                    barSticker = (DrawableStickerView) sticker;
                }
            }
        }
        // The list's order must match the photo's lines from top to bottom.
        assertEquals(Arrays.asList("FRESH BREAD", "PRICE 2.50"), texts);
        assertTrue(codes.toString(), codes.contains("https://shop.example/item/42"));
        // the bar code keeps its place and size on the label, as the photo shows it
        assertNotNull(barSticker);
        RectF placed = barSticker.getBounds();
        // Expresses the sticker's bounds as fractions of the label, matching barsOnLabel. The 0.01
        // tolerance is 1% of each side, or 8 pixels across the 800-pixel photo.
        RectF barCode = new RectF((placed.left - bounds.left) / bounds.width(), (placed.top - bounds.top) / bounds.height(),
                (placed.right - bounds.left) / bounds.width(), (placed.bottom - bounds.top) / bounds.height());
        assertTrue(barCode + " is not at " + barsOnLabel, Math.abs(barCode.left - barsOnLabel.left) < 0.01f
                && Math.abs(barCode.top - barsOnLabel.top) < 0.01f && Math.abs(barCode.right - barsOnLabel.right) < 0.01f
                && Math.abs(barCode.bottom - barsOnLabel.bottom) < 0.01f);
        // and is drawn over that place
        Bitmap drawn = Bitmap.createBitmap(bounds.right, bounds.bottom, Bitmap.Config.ARGB_8888);
        // Only the bar-code sticker is drawn, so every non-transparent pixel comes from it.
        barSticker.draw2(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // The box starts inverted, so painted pixels pull its edges out to the smallest box
        // holding them.
        RectF painted = new RectF(drawn.getWidth(), drawn.getHeight(), 0, 0);
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) != 0) {
                // Index i maps to x = i % width and y = i / width; in a 1000-wide bitmap, i = 2503
                // is (503, 2).
                painted.union(i % drawn.getWidth(), i / drawn.getWidth());
            }
        }
        // Pixel coordinates name a pixel's start, so the right and bottom edges get +1. Each side
        // may differ by up to 3 pixels.
        assertTrue(painted + " is not " + placed, Math.abs(painted.left - placed.left) < 3 && Math.abs(painted.top - placed.top) < 3
                && Math.abs(painted.right + 1 - placed.right) < 3 && Math.abs(painted.bottom + 1 - placed.bottom) < 3);
    }

    /** A finger on the middle of the target as its window gets it: it reaches the target only where that shows. */
    private static void touch(View window, View target, int action) {
        // Window coordinates are used because the event is given to the window, not to the target.
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
    }

    /**
     * Sends down at the start point, then one move and an up at the end point, 50 ms apart.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The editor's voice QR code dialog, with the recording service bound and the microphone stand-in in place. */
    private QRRecordingDialog openVoiceDialog() throws Exception {
        // With the choreographer paused, frame callbacks run only when the test advances them.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly, and its binder is registered so the dialog's
        // bindService receives it.
        RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordingService.class),
                service.onBind(new Intent(app, RecordingService.class)));
        // The supplier reads service.recorder at each call, so it sees whatever recorder the
        // service holds at that moment.
        Microphone.install(() -> service.recorder);
        editor.binding.addVoice.performClick();
        QRRecordingDialog dialog = (QRRecordingDialog) ShadowDialog.getLatestDialog();
        // The buttons are pressed only after the dialog holds the bound service.
        assertTrue(TestServers.waitFor(() -> dialog.recordingService != null));
        return dialog;
    }

    @Test
    public void voiceNoteBecomesAQrCodeOnTheLabel() throws Exception {
        QRRecordingDialog dialog = openVoiceDialog();
        // the buttons are pressed where the dialog shows them
        View window = dialog.getWindow().getDecorView();
        touch(window, dialog.binding.recordButton, MotionEvent.ACTION_DOWN);
        // Keeps the button held until at least two seconds are recorded, then releases it.
        assertTrue(TestServers.waitFor(() -> dialog.recordedSeconds >= 2));
        touch(window, dialog.binding.recordButton, MotionEvent.ACTION_UP);
        // Pressing and releasing the left panel must save the recording; the test then expects a
        // new picture and a closed dialog.
        touch(window, dialog.binding.leftPanel, MotionEvent.ACTION_DOWN);
        touch(window, dialog.binding.leftPanel, MotionEvent.ACTION_UP);

        assertTrue(TestServers.waitFor(() -> lastPicture() != null));
        assertTrue(!dialog.isShowing());
        // the QR code holds the address that the server gave the saved recording
        Bitmap qr = BitmapFactory.decodeFile(lastPicture().getUrl());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // read as a generated picture: ZXing's detector, asked without this hint, misses about one address in a hundred
        String address = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // Requires an http address containing /res/; the message shows the decoded text on
        // failure.
        assertTrue(address, address.startsWith("http") && address.contains("/res/"));
    }

    @Test
    public void voiceDialogClosesOnCancel() throws Exception {
        QRRecordingDialog dialog = openVoiceDialog();
        View window = dialog.getWindow().getDecorView();
        // Only a press and release on the right panel happen before the dialog must close.
        touch(window, dialog.binding.rightPanel, MotionEvent.ACTION_DOWN);
        touch(window, dialog.binding.rightPanel, MotionEvent.ACTION_UP);
        assertTrue(TestServers.waitFor(() -> !dialog.isShowing()));
    }

    @Test
    public void pickedPictureIsCroppedSquareOntoTheLabel() throws Exception {
        // A 2:1 picture, so a square result proves the shape was changed.
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.binding.addPicture.performClick();
        // The picker request is checked, then answered with the saved file's uri. The editor then
        // starts the edit screen, which answer checks.
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        answer(PictureEditV2Activity.class, EditLabelActivity.REQUEST_PICTURE_EDIT, edit -> {
            TestServers.settle();
            // The square size asserted below relies on this click, and the next click has to
            // finish the screen.
            edit.findViewById(R.id.mIvRatio11).performClick();
            edit.findViewById(R.id.mIvComplete).performClick();
        });
        assertTrue(TestServers.waitFor(() -> lastPicture() != null));
        Bitmap placed = BitmapFactory.decodeFile(lastPicture().getUrl());
        // The placed picture's width must equal its height.
        assertEquals(placed.getWidth(), placed.getHeight());
    }
}
