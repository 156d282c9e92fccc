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
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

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

import app.label.print.QrCodeUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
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

import standin.microphone.Microphone;

/** Pictures on a label, each opened from the editor: a photo recognised into a label, a voice note as a QR code, a picked picture cropped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PicturesJobTest {
    private EditLabelActivity editor;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestServers.startBackend();
        PrinterManager.INSTANCE.setPrinter(PrinterFactory.createPrinter("00:11:22:33:44:55", "HP2", "HP2"));
        TestServers.chooseDieCutPaper();
        editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
    }

    @After
    public void tearDown() throws InterruptedException {
        CameraView.holdInFront(null);
        Microphone.reset();
        TestServers.stopBackend();
    }

    private DrawableStickerView lastPicture() {
        return editor.editFragment.getCurrentLayout().getStickers().stream().filter(s -> s instanceof DrawableStickerView)
                .map(s -> (DrawableStickerView) s).reduce((a, b) -> b).orElse(null);
    }

    /** Runs the screen the editor started for a result, through the given step, and hands its result back. */
    private <T extends Activity> void answer(Class<T> screen, int requestCode, ScreenStep<T> step) throws Exception {
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        ActivityController<T> controller = Robolectric.buildActivity(screen, started.intent).setup();
        step.run(controller.get());
        assertTrue(TestServers.waitFor(controller.get()::isFinishing));
        shadowOf(editor).receiveResult(started.intent, shadowOf(controller.get()).getResultCode(),
                shadowOf(controller.get()).getResultIntent());
    }

    private interface ScreenStep<T> {
        void run(T activity) throws Exception;
    }

    @Test
    public void photoOfALabelIsRecognisedIntoTheEditor() throws Exception {
        CameraView.holdInFront(QrCodeUtils.createQrCodeBitmap("https://shop.example/item/42"));
        editor.binding.addPhoto.performClick();
        answer(TakePicActivity.class, EditLabelActivity.REQUEST_TAKE_PIC,
                take -> take.findViewById(R.id.image_four_3).performClick());
        answer(CropPicActivity.class, EditLabelActivity.REQUEST_CROP_PIC, crop -> {
            TestServers.settle();
            crop.findViewById(R.id.panel_layout).performClick();
        });
        assertTrue(TestServers.waitFor(() -> lastPicture() != null));
        assertEquals("https://shop.example/item/42", lastPicture().getExtraText());
    }

    @Test
    public void voiceNoteBecomesAQrCodeOnTheLabel() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordingService.class),
                service.onBind(new Intent(app, RecordingService.class)));
        Microphone.install(() -> service.recorder);

        editor.binding.addVoice.performClick();
        QRRecordingDialog dialog = (QRRecordingDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestServers.waitFor(() -> dialog.recordingService != null));
        long now = SystemClock.uptimeMillis();
        dialog.binding.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(TestServers.waitFor(() -> dialog.recordedSeconds >= 2));
        now = SystemClock.uptimeMillis();
        dialog.binding.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        dialog.binding.leftPanel.performClick();

        assertTrue(TestServers.waitFor(() -> lastPicture() != null));
        assertTrue(!dialog.isShowing());
        // the QR code holds the address that the server gave the saved recording
        Bitmap qr = BitmapFactory.decodeFile(lastPicture().getUrl());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String address = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(address, address.startsWith("http") && address.contains("/res/"));
    }

    @Test
    public void pickedPictureIsCroppedSquareOntoTheLabel() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.binding.addPicture.performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        answer(PictureEditV2Activity.class, EditLabelActivity.REQUEST_PICTURE_EDIT, edit -> {
            TestServers.settle();
            edit.findViewById(R.id.mIvRatio11).performClick();
            edit.findViewById(R.id.mIvComplete).performClick();
        });
        assertTrue(TestServers.waitFor(() -> lastPicture() != null));
        Bitmap placed = BitmapFactory.decodeFile(lastPicture().getUrl());
        assertEquals(placed.getWidth(), placed.getHeight());
    }
}
