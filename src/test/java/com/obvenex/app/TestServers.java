/*
 * Shared helpers for the UI tests. startBackend and stopBackend bracket each test: they capture
 * System.out so codeSentTo can read the codes BackendServer prints, and they reset per-process app
 * state that would otherwise carry into the next test. waitFor, settle and started drive the main
 * looper with its clock advancing while real threads finish HTTP calls. signIn, register and the
 * paper, draft and printer helpers put the app in a known state; tap, touch and tapAt click a view
 * only when a user could reach it, and readText and readCode check printed output.
 */
package com.obvenex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiCallback;
import app.network.HttpHelper;
import app.oss.OssUploader;
import app.printer.PrinterUtils;
import app.support.JsonUtils;
import app.support.UserUtil;

import nortenor.NorteNorManager;

import preview.PreviewStateStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.EditLabelActivity;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.bean.ThirdPartUserInfo;
import com.obvenex.core.bean.UserLoginBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;

import standin.backend.BackendServer;
import standin.printer.BluetoothRadio;
import standin.printer.PrinterStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the backend stand-in for a test, reads the codes it logs, and runs the main looper until a condition holds. */
public final class TestServers {
    /**
     * Captured once, when the class loads, so output still reaches the console and stopBackend can
     * put it back; a second startBackend therefore wraps the real stream again, not the previous
     * wrapper.
     */
    private static final PrintStream ORIGINAL_OUT = System.out;
    /**
     * Collects all output of the current test; written from any thread under its own lock.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    private TestServers() {
    }

    public static File startBackend() throws IOException {
        // Emptied before redirecting, so codes from an earlier test cannot match in this one.
        LOG.reset();
        // Each byte goes to the console and to LOG; autoflush is on, so println output reaches
        // both at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                ORIGINAL_OUT.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
        // A new temp folder per test, so one test's saved state never loads in the next.
        File dir = Files.createTempDirectory("backend").toFile();
        BackendServer.start(dir);
        // the app keeps one storage client and one local draft store per process, made for the first
        // server's address and the first test's files
        OssUploader.instance = null;
        NorteNorManager.instance = null;
        // screens that earlier tests left open are never destroyed here and would still watch the printer's
        // state: the next test's printer would reach them (Home then stores that printer's paper list); the
        // preview's paper and sizes are kept per process too
        PrinterManager.INSTANCE.printerLiveData = new MutableLiveData<>(null);
        PrinterManager.INSTANCE.firmwareState = new MutableLiveData<>();
        PrinterManager.INSTANCE.printingState = new MutableLiveData<>();
        PrinterManager.INSTANCE.connected = new MutableLiveData<>(false);
        // Preview state returns to no paper, zero sizes and every flag off.
        PreviewStateStore.setPaper(null);
        PreviewStateStore.setStoredWidth(0);
        PreviewStateStore.setStoredHeight(0);
        PreviewStateStore.setAutoWidth(false);
        PreviewStateStore.setEnabled(false);
        PreviewStateStore.setDirty(false);
        return dir;
    }

    /**
     * Restarts the backend on its data folder with one user, registered by this phone number or e-mail
     * address (loginway "bymobile" or "bymail", as a code login leaves it), and with this password, or none when it is null.
     */
    public static void register(File backendDir, String loginway, String account, String password) throws Exception {
        // The stored hash is SHA-256 over salt, colon and password in UTF-8, written as hex; %064x
        // pads with leading zeros, so a digest whose first byte is 0x00 still gives 64 digits
        // instead of 62.
        String salt = "5a17";
        // With no password the salt and hash fields are left out entirely, so the user can log in
        // only by code.
        String login = password == null ? "" : "\"passwordSalt\":\"" + salt + "\",\"passwordHash\":\"" + String.format("%064x",
                new BigInteger(1, MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)))) + "\",";
        // Replaces whatever state the folder held, so u1 is the only user.
        Files.write(new File(backendDir, "backend-state.json").toPath(), ("{\"nextId\":2,\"users\":[{\"userId\":\"u1\","
                + "\"codeId\":\"10000001\",\"nickName\":\"User 0000\"," + login + "\"accounts\":[{\"loginway\":\"" + loginway + "\",\"account\":\""
                + account + "\",\"nationCode\":\"86\"}]}]}").getBytes(StandardCharsets.UTF_8));
        BackendServer.start(backendDir);
    }

    public static void stopBackend() throws InterruptedException {
        // requests still on their way are answered first, until none has run for half a second: a
        // failure landing in the next test's start would show its toast before that test's shadows are ready
        for (int quiet = 0, i = 0; quiet < 10 && i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Any running HTTP call resets the count, so the ten quiet rounds must follow one
            // another.
            quiet = HttpHelper.HTTP_CLIENT.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(50);
        }
        // The backend stops only after the looper has delivered the pending answers, and output is
        // restored last.
        BackendServer.stop();
        System.setOut(ORIGINAL_OUT);
    }

    /** The last verification code the backend sent to this phone number or address, or null. */
    public static String codeSentTo(String to) {
        String log;
        // Copies under the lock, so a write from another thread cannot land halfway through the
        // read.
        synchronized (LOG) {
            log = LOG.toString();
        }
        // Pattern.quote makes the number or address match literally, so a dot or plus in it is not
        // read as regex syntax; only the digits are captured.
        Matcher m = Pattern.compile(Pattern.quote(to) + ": verification code (\\d+)").matcher(log);
        String code = null;
        // Keeps looping to the last match, so a resent code wins: after 1111 and then 2222 to the
        // same number, 2222 is returned.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Runs the main looper, its clock advancing, until the condition holds or thirty seconds pass (a loaded machine is slow). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 600 rounds of 50 ms looper time and 50 ms sleep: the looper's clock moves 30 s, and
        // background threads get about 30 s of real time.
        for (int i = 0; i < 600; i++) {
            // Idles first, so work posted by the last action runs before the first check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // One more check after the loop, so a condition that turned true during the final sleep
        // still counts.
        return condition.getAsBoolean();
    }

    /** Runs the main looper, its clock advancing, for about ten seconds, so that background work started meanwhile lands. */
    public static void settle() throws InterruptedException {
        // The same 50 ms steps as waitFor, for 100 rounds, with no condition to end them early.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Home's "new label" (a continuous label), once the connected printer's continuous paper list has come: the editor it
     * opens, with its canvas up. Before that list comes, the editor finds no paper and closes.
     */
    public static EditLabelActivity newLabel(MainHomeActivity home) throws InterruptedException {
        // findFirstPaperOfType stays null until a continuous paper for the current device type is
        // stored, and that is the end of the wait.
        assertTrue(waitFor(() -> PaperUtils.findFirstPaperOfType(PrinterUtils.getCurrentDeviceType(), PaperUtils.PaperType.CONTINUITY_PAPER.getValue()) != null));
        // Clicked directly, without tap's on-screen check.
        home.homeFragment.binding.layoutThird.performClick();
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class, started(EditLabelActivity.class)).setup().get();
        // Waits on both the fragment and its current layout, so the editor returned has its canvas
        // up and editFragment is not null.
        assertTrue(waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        return editor;
    }

    /** Home's connect button, then the first printer that its scan finds. */
    public static void connectFirstFound(MainHomeActivity home) throws InterruptedException {
        // touch rather than tap, so the connect button must be laid out inside the window.
        touch(home.homeFragment.binding.imageSecond);
        // Waits for the dialog to exist and for its scan to list at least one printer.
        assertTrue(waitFor(() -> home.homeFragment.connectDialog != null
                && !home.homeFragment.connectDialog.foundPrinters.isEmpty()));
        // The first child of an unscrolled scan list is its first row, the first printer found.
        home.homeFragment.connectDialog.binding.recyclerScan.getChildAt(0).performClick();
    }

    /** Waits for the app to start the given screen and answers the intent it was started with, passing over other screens started before it. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        // A one-slot array so the lambda can set the result.
        Intent[] found = new Intent[1];
        if (!waitFor(() -> {
            Intent next;
            // Takes started intents off the queue in order and stops at the first match; the
            // non-matching ones before it are dropped, so a later started call cannot find them.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        })) {
            // Throws instead of returning null, so a missing start fails with the screen's name.
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return found[0];
    }

    /** Signs in through the app's own third-party login call (QQ), as the login screen does, and keeps the user. */
    public static UserLoginBean signIn(String openId) throws InterruptedException {
        // Built from an empty map, then given loginway byqq, the openid and the name Tester.
        ThirdPartUserInfo info = new ThirdPartUserInfo(new HashMap<>());
        info.setLoginway("byqq");
        info.setOpenid(openId);
        info.setName("Tester");
        UserLoginBean[] user = new UserLoginBean[1];
        // onFail does nothing, so a refused login shows only as the timeout below.
        AppApiService.loginThirdParty(info).subscribe(new ApiCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean bean) {
                user[0] = bean;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        if (!waitFor(() -> user[0] != null)) {
            throw new AssertionError("no login answer");
        }
        // Stores the account list, the user id and the user info from the answer, in that order.
        UserUtil.saveAccountInfoList(user[0].getAccountInfoDto());
        UserUtil.saveUserId(user[0].getUserInfoDto().getUserId());
        UserUtil.saveUserInfo(user[0].getUserInfoDto());
        return user[0];
    }

    /** Taps a view as the user does: only one that is on screen. */
    public static void tap(View view) {
        // isShown is false when the view or any ancestor is not visible or the view is not
        // attached, so a view on a hidden tab fails here.
        if (!view.isShown()) {
            // Names the view by its resource entry; a view without an id makes
            // getResourceEntryName throw instead.
            throw new AssertionError(view.getResources().getResourceEntryName(view.getId()) + " is not on screen");
        }
        view.performClick();
    }

    /** Taps a view as a finger does, at its middle through its window: only one that has a size and shows inside the window. */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // the window is laid out as it shows
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's middle in window coordinates: a 100 x 40 view at 20,300 is tapped at 70,320.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // Refuses a point outside the root view, so a button pushed below the window fails instead
        // of being clicked.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError(view.getResources().getResourceEntryName(view.getId()) + " is not on screen: " + view.getWidth()
                    + "x" + view.getHeight() + " at " + at[0] + "," + at[1] + " in " + window.getWidth() + "x" + window.getHeight());
        }
        // Dispatched at the root, so the touch travels down through the views as a finger's would,
        // and a view drawn over the middle receives it instead.
        tapAt(window, x, y);
    }

    /** A finger's tap at a point of the view, in the view's own coordinates. */
    public static void tapAt(View view, float x, float y) {
        // Both events share now as their down time; the up event is stamped 50 ms later.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The idle runs what the view posts on the up event, such as its click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches the home screen to its Mine tab (second_container), as the user's tap does, and waits until that tab is the one shown. */
    public static MainHomeActivity openMine(MainHomeActivity home) throws InterruptedException {
        // tap, so the Mine container must be shown before it is clicked.
        tap(home.binding.secondContainer);
        // All three fragments are checked, so a switch that leaves Home or the stamp tab visible
        // also fails.
        if (!waitFor(() -> home.mineFragment.isVisible() && !home.homeFragment.isVisible() && !home.stampFragment.isVisible())) {
            throw new AssertionError("the Mine tab did not show");
        }
        return home;
    }

    /** Chooses a 40 x 30 mm die-cut paper (print area 36 x 26 mm at 2 mm), as the paper screen does. */
    public static void chooseDieCutPaper() {
        // The print area starts 2 mm in from the left and top of the 40 x 30 mm label: 2 + 36 = 38
        // mm and 2 + 26 = 28 mm, leaving 2 mm on the far sides.
        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CLEARANCE_PAPER);
        PaperInfoBean paper = new PaperInfoBean();
        paper.setType(2);
        paper.setWidth(40);
        paper.setHeight(30);
        paper.setPrintW(36);
        paper.setPrintH(26);
        paper.setPrintX(2);
        paper.setPrintY(2);
        paper.setName("40*30");
        PaperTypeBean dieCut = new PaperTypeBean();
        dieCut.setName("die-cut");
        List<PaperInfoBean> items = new ArrayList<>();
        items.add(paper);
        dieCut.setItems(items);
        List<PaperTypeBean> types = new ArrayList<>();
        types.add(dieCut);
        // One type holding one paper is stored, then that same paper object is saved as the
        // selected one.
        PaperUtils.saveTypeList(types, 2);
        PaperUtils.saveSelectedPaper(paper);
    }

    /** The text that OCR (the tesseract command) reads on a printed page, one line per line of text. */
    public static String readText(File page) throws IOException, InterruptedException {
        // psm 6 has tesseract read the page as one block of text; its errors are discarded, and a
        // missing tesseract command shows as an IOException from start.
        Process ocr = new ProcessBuilder("tesseract", page.getAbsolutePath(), "-", "--psm", "6")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Read before waitFor, so a long output cannot fill the pipe and stall the process;
        // decoded with the platform's default charset.
        String text = new String(ocr.getInputStream().readAllBytes());
        ocr.waitFor();
        // Trimmed of leading and trailing whitespace before it is returned.
        return text.trim();
    }

    /** What the bar code or QR code in the picture reads. */
    public static String readCode(Bitmap picture) throws NotFoundException {
        // ARGB pixels row by row, with the stride equal to the width, as RGBLuminanceSource takes
        // them.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // HybridBinarizer turns the luminance into black and white; decode tries every format and
        // throws NotFoundException when it finds no code.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
    }

    /**
     * Powers the printer stand-ins off and waits until the app has let go of its link, so that the next test connects afresh;
     * drops the printer objects the app keeps per address for the process (with the firmware offer of this test's server)
     * and its firmware dialog, which the next test would otherwise take for its own.
     */
    public static void powerOffPrinters() throws InterruptedException {
        // Resetting the radio powers the printers off; the wait then runs the looper until the
        // app's socket is null.
        BluetoothRadio.reset();
        waitFor(() -> PrinterManager.INSTANCE.socket == null);
        // Emptied after the wait, so the next test's connection builds its printer objects anew.
        PrinterFactory.printerCache.clear();
        PrinterManager.INSTANCE.firmwareDialog = null;
    }

    /** Grants the Bluetooth permissions and puts the HP2 printer stand-in (DC:0D:30:00:00:01) in reach of the app's socket. */
    public static PrinterStandIn installPrinter() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Granted through Robolectric's shadow, so the app's permission checks for scanning and
        // connecting pass.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The supplier gives the radio whatever socket the app holds each time it reads it; each
        // printer gets a temp folder of its own.
        return BluetoothRadio.install(app, "HP2", "DC:0D:30:00:00:01", Files.createTempDirectory("printer").toFile(),
                () -> PrinterManager.INSTANCE.socket);
    }

    /** Keeps a local draft titled "Jar" of the backend's first label on 40 x 30 mm die-cut paper, as a guest's save does. */
    public static void saveLocalDraft() {
        // The label data's location is built from the app.server property, so the draft points at
        // this test's backend; JsonUtils builds the DraftBean from the text.
        DraftBean draft = JsonUtils.fromJson("{\"title\":\"Jar\",\"data\":\"" + System.getProperty("app.server")
                + "static/labels/t-1.json\",\"picVo\":{\"pic\":\"\",\"width\":320,\"height\":240},\"paperObj\":"
                + "{\"paperWidth\":30,\"paperLength\":40,\"paperType\":20,\"paperColor\":0,\"paperName\":\"40x30mm\"}}", DraftBean.class);
        // Goes through the same store the app uses, so the app's draft list finds the draft;
        // startBackend nulled the instance, so this store is built for this test.
        NorteNorManager.getInstance(RuntimeEnvironment.getApplication()).saveDraft(draft, "0");
    }
}
