package com.obvenex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import standin.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the backend stand-in for a test, reads the codes it logs, and runs the main looper until a condition holds. */
public final class TestServers {
    private static final PrintStream ORIGINAL_OUT = System.out;
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    private TestServers() {
    }

    public static File startBackend() throws IOException {
        LOG.reset();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                ORIGINAL_OUT.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
        File dir = Files.createTempDirectory("backend").toFile();
        BackendServer.start(dir);
        return dir;
    }

    public static void stopBackend() {
        BackendServer.stop();
        System.setOut(ORIGINAL_OUT);
    }

    /** The last verification code the backend sent to this phone number or address, or null. */
    public static String codeSentTo(String to) {
        String log;
        synchronized (LOG) {
            log = LOG.toString();
        }
        Matcher m = Pattern.compile(Pattern.quote(to) + ": verification code (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Runs the main looper, its clock advancing, until the condition holds or ten seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
