// Stand-in for the phone's microphone (no audio device here): Robolectric's MediaRecorder keeps its
// settings but writes nothing. While the app's recorder (the one the given supplier returns) is
// recording to a file in AAC ADTS (the format the app records in), this writes what the microphone
// hears there in real time of the main looper's clock: silence, as AAC-LC frames of 1024 samples at
// the recorder's sampling rate and channel count. When the recording stops, the file is registered
// with Robolectric's MediaPlayer under its length, so that the app's player plays it back. Reached
// by reflection, so that this file needs only android-all and the JDK; it runs on the main looper
// (every FRAME_CHECK_MS) while installed (reset() ends it).
package standin.microphone;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.function.Supplier;

public final class Microphone {
    /** How often the recorder is looked at, in ms of the main looper's clock. */
    public static final long FRAME_CHECK_MS = 20;
    /** Samples in one AAC frame. */
    public static final int FRAME_SAMPLES = 1024;
    /**
     * One AAC-LC raw data block of silence: a single channel element with global gain 100, long
     * window, no scale factor bands (so no spectral data), then the end element.
     */
    private static final byte[] SILENT_SCE = {0x00, (byte) 0xC8, 0x00, 0x07};
    /** The same for two channels: a channel pair element without a common window. */
    private static final byte[] SILENT_CPE = {0x20, 0x64, 0x00, 0x01, (byte) 0x90, 0x00, 0x0E};
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    private static Supplier<MediaRecorder> appRecorder;
    private static Handler handler;
    private static MediaRecorder recorder;
    private static String path;
    private static long startedAt;
    private static long frames;
    private static int rate;
    private static int channels;

    private Microphone() {
    }

    private static final Runnable CHECK = new Runnable() {
        @Override
        public void run() {
            try {
                check();
            } catch (Exception e) {
                System.out.println("[microphone] " + e);
            }
            if (appRecorder != null) {
                handler.postDelayed(this, FRAME_CHECK_MS);
            }
        }
    };

    /**
     * Lets the microphone be heard by the recorder that appRecorder returns (or null), e.g.
     * {@code () -> dialog.recordingService == null ? null : dialog.recordingService.recorder}.
     * Call it after the sandbox is up (in the test or the start).
     */
    public static synchronized void install(Supplier<MediaRecorder> appRecorder) {
        reset();
        Microphone.appRecorder = appRecorder;
        handler = new Handler(Looper.getMainLooper());
        handler.post(CHECK);
    }

    public static synchronized void reset() {
        if (handler != null) {
            handler.removeCallbacks(CHECK);
        }
        appRecorder = null;
        recorder = null;
        path = null;
    }

    private static void check() throws Exception {
        MediaRecorder now = appRecorder.get();
        if (now != recorder) {
            finish();
            recorder = now;
        }
        if (recorder == null) {
            return;
        }
        Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, recorder);
        Class<?> type = Class.forName("org.robolectric.shadows.ShadowMediaRecorder");
        boolean recording = (int) type.getMethod("getState").invoke(shadow) == type.getField("STATE_RECORDING").getInt(null);
        if (!recording) {
            finish();
            return;
        }
        if (path == null) {
            String out = (String) type.getMethod("getOutputPath").invoke(shadow);
            if (out == null || (int) type.getMethod("getOutputFormat").invoke(shadow) != MediaRecorder.OutputFormat.AAC_ADTS) {
                return;
            }
            path = out;
            rate = (int) type.getMethod("getAudioSamplingRate").invoke(shadow);
            rate = rate > 0 ? rate : 8000;
            channels = (int) type.getMethod("getAudioChannels").invoke(shadow) == 2 ? 2 : 1;
            startedAt = SystemClock.uptimeMillis();
            frames = 0;
            new FileOutputStream(path).close();
            System.out.println("[microphone] recording to " + path);
        }
        // A real recorder writes audio as it arrives, but this file grows only when a check runs
        // and catches up with the main looper's clock. For example, 1000 ms at 44100 Hz gives 1000
        // * 44100 / 1000 / 1024 = 43, plus 1 makes 44 frames in all. The +1 writes one frame as
        // soon as recording is first seen.
        long due = (SystemClock.uptimeMillis() - startedAt) * rate / 1000 / FRAME_SAMPLES + 1;
        try (FileOutputStream file = new FileOutputStream(path, true)) {
            for (; frames < due; frames++) {
                file.write(adtsFrame());
            }
        }
    }

    /** Ends the recording in progress, if any, and registers it for playback. */
    private static void finish() throws Exception {
        if (path == null) {
            return;
        }
        // The length comes from the frames written rather than from the recorder's own timing.
        // With the 44 frames at 44100 Hz, that is 44 * 1024 * 1000 / 44100 = 1021 ms after integer
        // division.
        int duration = (int) (frames * FRAME_SAMPLES * 1000 / rate);
        Class<?> dataSource = Class.forName("org.robolectric.shadows.util.DataSource");
        Class<?> mediaInfo = Class.forName("org.robolectric.shadows.ShadowMediaPlayer$MediaInfo");
        Constructor<?> info = mediaInfo.getConstructor(int.class, int.class);
        Method add = Class.forName("org.robolectric.shadows.ShadowMediaPlayer").getMethod("addMediaInfo", dataSource, mediaInfo);
        add.invoke(null, dataSource.getMethod("toDataSource", String.class).invoke(null, path), info.newInstance(duration, 0));
        System.out.println("[microphone] recorded " + duration + " ms to " + path);
        path = null;
    }

    /** One ADTS frame (header without CRC) holding one silent raw data block. */
    private static byte[] adtsFrame() throws IOException {
        byte[] block = channels == 2 ? SILENT_CPE : SILENT_SCE;
        int length = 7 + block.length;
        int rateIndex = 4;
        for (int i = 0; i < RATES.length; i++) {
            if (RATES[i] == rate) {
                rateIndex = i;
            }
        }
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1; // MPEG-4, layer 0, no CRC
        frame[2] = (byte) ((1 << 6) | (rateIndex << 2) | (channels >> 2)); // AAC LC
        frame[3] = (byte) (((channels & 3) << 6) | (length >> 11));
        frame[4] = (byte) ((length >> 3) & 0xFF);
        frame[5] = (byte) (((length & 7) << 5) | 0x1F); // buffer fullness 0x7FF: variable rate
        frame[6] = (byte) 0xFC;
        System.arraycopy(block, 0, frame, 7, block.length);
        return frame;
    }
}
