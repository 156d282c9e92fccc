// Stand-in for the Bluetooth label printer itself (a device, not to be had here). It speaks the
// protocol of the vendor SDK stand-in (com.yk.common.YkDataPacket) over the two streams of an RFCOMM
// link: it answers the queries (status, serial number, firmware version, paper type), keeps the
// auto-off time, grants print tasks, prints each label (print begin, rows, end) as a PNG of the
// paper in its folder (page-0001.png, ...), feeds and cancels, takes firmware files (firmware-0001.bin;
// a file whose first line is "version=<v>" becomes that version) and reports status changes,
// upgrade progress and results on its own. Lid, paper, battery and heat are set by the tester.
// BluetoothRadio makes it visible to the app through Robolectric's Bluetooth shadows. JDK only.
package standin.printer;

import com.yk.common.YkDataPacket;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class PrinterStandIn {
    /** Dots per mm of the print head (203 dpi). */
    public static final int DOTS_PER_MM = 8;

    /** One printed label: its PNG and the job parameters the printer was sent. */
    public static class Page {
        public final File file;
        public final String printMode;
        public final int speed, density, widthDots, heightDots, rotate;
        public final boolean first, last, cut;
        /** Paper width, height, gap, print area's left and top offset (-1: unset), user right and top offsets, in mm. */
        public final float[] geometryMM;

        Page(File file, Job job) {
            this.file = file;
            printMode = job.mode;
            speed = job.speed;
            density = job.density;
            widthDots = job.width;
            heightDots = job.height;
            rotate = job.rotate;
            first = (job.flags & 1) != 0;
            last = (job.flags & 2) != 0;
            cut = (job.flags & 4) != 0;
            geometryMM = job.geometry;
        }
    }

    private static class Job {
        String mode;
        int speed, density, flags, width, height, rotate;
        float[] geometry = new float[7];
        byte[] rows;
    }

    public final String name;
    public final String address;
    public final File folder;
    private String serialNumber;
    private String firmwareVersion = "100";
    private int battery = 80;
    private int autoOffTime = 3;
    /** The loaded roll, as setPaper takes it: 12 mm continuous (code 10), a roll of HP2's paper list. */
    private int paperType = 10, paperLength = 0, paperWidth = 12, paperColor = 0;
    private boolean lidOpen, paperOut, overheated, cutterReady = true;
    private boolean printing;
    private boolean poweredOn = true;
    private boolean taskGranted;
    private Job job;
    private byte[] firmware;
    private int firmwarePercent;
    private final List<Page> pages = new ArrayList<>();
    private final List<File> firmwareFiles = new ArrayList<>();
    private int feedLines, cancels;
    private Session session;

    public PrinterStandIn(String name, String address, File folder) {
        this.name = name;
        this.address = address.toUpperCase();
        this.folder = folder;
        this.serialNumber = "SN" + this.address.replace(":", "");
        folder.mkdirs();
    }

    // ---------------------------------------------------------------- the link

    /** Serves one link: reads the host's commands from fromHost, answers on toHost. A new link ends the old one. */
    public synchronized void serve(InputStream fromHost, OutputStream toHost) {
        if (session != null) {
            session.stop();
        }
        if (!poweredOn) {
            return;
        }
        session = new Session(fromHost, toHost);
        log("link open");
        send(YkDataPacket.CMD_STATUS, statusPayload());
    }

    public synchronized boolean isConnected() {
        return session != null && session.running;
    }

    /** Switches the printer off: the link drops (the host's reads fail) and no new link is served until powerOn. */
    public synchronized void powerOff() {
        poweredOn = false;
        if (session != null) {
            session.stop();
            session = null;
        }
        log("power off");
    }

    public synchronized void powerOn() {
        poweredOn = true;
    }

    public synchronized boolean isPoweredOn() {
        return poweredOn;
    }

    private class Session {
        final InputStream in;
        final OutputStream out;
        final LinkedBlockingQueue<byte[]> outbox = new LinkedBlockingQueue<>();
        volatile boolean running = true;

        Session(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
            Thread reader = new Thread(this::read, "printer-" + name + "-rx");
            Thread writer = new Thread(this::write, "printer-" + name + "-tx");
            reader.setDaemon(true);
            writer.setDaemon(true);
            reader.start();
            writer.start();
        }

        void stop() {
            running = false;
        }

        void read() {
            byte[] buf = new byte[4096];
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            while (running) {
                int n;
                try {
                    n = in.read(buf);
                } catch (IOException e) {
                    // A piped stream complains while the host thread that wrote last has ended;
                    // the next host write revives it.
                    if ("Write end dead".equals(e.getMessage()) || "Pipe broken".equals(e.getMessage())) {
                        pause(20);
                        continue;
                    }
                    break;
                }
                if (n < 0 || !running) {
                    break;
                }
                pending.write(buf, 0, n);
                byte[] data = pending.toByteArray();
                int used = handleFrames(data);
                pending.reset();
                pending.write(data, used, data.length - used);
            }
            end();
        }

        void write() {
            while (running) {
                try {
                    byte[] frame = outbox.poll(10, TimeUnit.MILLISECONDS);
                    if (frame != null) {
                        out.write(frame);
                        out.flush();
                    }
                } catch (InterruptedException | IOException e) {
                    break;
                }
                // A piped stream wakes its reader only when the writer flushes or waits; the host
                // doesn't flush, so the reader is woken here to see the host's bytes at once.
                synchronized (in) {
                    in.notifyAll();
                }
            }
            end();
        }

        void end() {
            synchronized (PrinterStandIn.this) {
                if (running) {
                    running = false;
                    log("link closed");
                }
            }
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Handles the whole frames at the start of data; returns how many bytes they took. */
    private int handleFrames(byte[] data) {
        int pos = 0;
        while (true) {
            while (pos < data.length && (data[pos] & 0xFF) != YkDataPacket.HEADER) {
                pos++;
            }
            if (data.length - pos < 5) {
                return pos;
            }
            int len = ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
            if (data.length - pos < len + 5) {
                return pos;
            }
            int sum = 0;
            for (int i = pos + 1; i < pos + len + 4; i++) {
                sum ^= data[i];
            }
            if ((byte) sum != data[pos + len + 4]) {
                pos++;
                continue;
            }
            handle(data[pos + 1] & 0xFF, Arrays.copyOfRange(data, pos + 4, pos + 4 + len));
            pos += len + 5;
        }
    }

    private synchronized void send(int command, byte[] payload) {
        if (session != null && session.running) {
            session.outbox.add(YkDataPacket.pack(command, payload));
        }
    }

    private synchronized byte[] statusPayload() {
        int flags = (printing ? 1 : 0) | (lidOpen ? 2 : 0) | (isLowBattery() ? 4 : 0) | (overheated ? 8 : 0)
                | (paperOut ? 16 : 0) | (paperType != -1 && !paperOut ? 32 : 0) | (cutterReady ? 64 : 0);
        return new byte[]{(byte) flags, (byte) battery, (byte) autoOffTime};
    }

    private void sendStatus() {
        send(YkDataPacket.CMD_STATUS, statusPayload());
    }

    private synchronized boolean hasFault() {
        return lidOpen || paperOut || overheated;
    }

    // ---------------------------------------------------------------- commands

    private synchronized void handle(int command, byte[] p) {
        switch (command) {
            case YkDataPacket.CMD_STATUS:
                sendStatus();
                break;
            case YkDataPacket.CMD_SN:
                send(command, serialNumber.getBytes(StandardCharsets.US_ASCII));
                break;
            case YkDataPacket.CMD_VERSION:
                send(command, firmwareVersion.getBytes(StandardCharsets.US_ASCII));
                break;
            case YkDataPacket.CMD_PAPER_TYPE:
                send(command, new byte[]{(byte) paperType, (byte) (paperWidth >> 8), (byte) paperWidth,
                        (byte) (paperLength >> 8), (byte) paperLength, (byte) paperColor});
                break;
            case YkDataPacket.CMD_AUTO_OFF:
                if (p.length > 0) {
                    autoOffTime = p[0] & 0xFF;
                    log("auto-off " + autoOffTime);
                }
                send(command, new byte[]{(byte) autoOffTime});
                sendStatus();
                break;
            case YkDataPacket.CMD_TASK_REQUEST:
                taskGranted = !hasFault() && !printing;
                send(command, new byte[]{(byte) (hasFault() ? 255 : printing ? 2 : 0)});
                break;
            case YkDataPacket.CMD_PRINT_BEGIN:
                beginJob(p);
                break;
            case YkDataPacket.CMD_PRINT_ROWS:
                if (job != null && p.length >= 2) {
                    int rowBytes = (job.width + 7) / 8;
                    int offset = (((p[0] & 0xFF) << 8) | (p[1] & 0xFF)) * rowBytes;
                    System.arraycopy(p, 2, job.rows, offset, Math.max(0, Math.min(p.length - 2, job.rows.length - offset)));
                }
                break;
            case YkDataPacket.CMD_PRINT_END:
                if (job != null) {
                    finishJob();
                }
                break;
            case YkDataPacket.CMD_FEED:
                if (p.length >= 2) {
                    feedLines += ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
                }
                break;
            case YkDataPacket.CMD_CANCEL_ALIGN:
                cancels++;
                log("cancel, align for " + new String(p, StandardCharsets.US_ASCII));
                if (job != null || printing) {
                    job = null;
                    printing = false;
                    sendStatus();
                }
                break;
            case YkDataPacket.CMD_UPGRADE_START:
                firmware = null;
                firmwarePercent = -1;
                send(command, new byte[]{0});
                break;
            case YkDataPacket.CMD_UPGRADE_DATA:
                takeFirmware(p);
                break;
            default:
                log("unknown command 0x" + Integer.toHexString(command));
        }
    }

    private void beginJob(byte[] p) {
        ByteBuffer b = ByteBuffer.wrap(p);
        Job j = new Job();
        byte[] mode = new byte[b.get() & 0xFF];
        b.get(mode);
        j.mode = new String(mode, StandardCharsets.US_ASCII);
        j.speed = b.get() & 0xFF;
        j.density = b.get() & 0xFF;
        j.flags = b.get() & 0xFF;
        j.width = b.getShort() & 0xFFFF;
        j.height = b.getShort() & 0xFFFF;
        for (int i = 0; i < 5; i++) {
            j.geometry[i] = b.getShort() / 10f;
        }
        j.rotate = b.getShort();
        j.geometry[5] = b.getShort() / 10f;
        j.geometry[6] = b.getShort() / 10f;
        if (hasFault()) {
            log("job refused: lid open, paper out or overheated");
            sendStatus();
            return;
        }
        j.rows = new byte[(j.width + 7) / 8 * j.height];
        job = j;
        printing = true;
        sendStatus();
    }

    private void finishJob() {
        Job j = job;
        job = null;
        File file = new File(folder, String.format("page-%04d.png", pages.size() + 1));
        try {
            writePage(j, file);
        } catch (IOException e) {
            log("can't save " + file + ": " + e);
        }
        pages.add(new Page(file, j));
        log("printed " + file.getName() + " (" + j.mode + ", " + j.width + "x" + j.height + " dots)");
        printing = false;
        sendStatus();
        if (taskGranted) {
            taskGranted = false;
            send(YkDataPacket.CMD_TASK_REQUEST, new byte[]{(byte) 254});
        }
        notifyAll();
    }

    private void takeFirmware(byte[] p) {
        if (p.length < 12) {
            return;
        }
        ByteBuffer b = ByteBuffer.wrap(p);
        int total = b.getInt(), crc = b.getInt(), offset = b.getInt();
        if (firmware == null || firmware.length != total) {
            firmware = new byte[total];
            firmwarePercent = -1;
        }
        int n = Math.min(p.length - 12, total - offset);
        System.arraycopy(p, 12, firmware, offset, Math.max(0, n));
        int percent = total == 0 ? 100 : (offset + n) * 100 / total;
        if (percent != firmwarePercent) {
            firmwarePercent = percent;
            send(YkDataPacket.CMD_UPGRADE_PROGRESS, new byte[]{(byte) percent});
        }
        if (offset + n < total) {
            return;
        }
        send(YkDataPacket.CMD_UPGRADE_START, new byte[]{1});
        CRC32 check = new CRC32();
        check.update(firmware);
        if ((int) check.getValue() != crc) {
            log("firmware refused: bad CRC");
            send(YkDataPacket.CMD_UPGRADE_START, new byte[]{(byte) 255});
            firmware = null;
            return;
        }
        File file = new File(folder, String.format("firmware-%04d.bin", firmwareFiles.size() + 1));
        try {
            Files.write(file.toPath(), firmware);
        } catch (IOException e) {
            log("can't save " + file + ": " + e);
        }
        firmwareFiles.add(file);
        String head = new String(firmware, 0, Math.min(firmware.length, 64), StandardCharsets.US_ASCII).split("\n")[0].trim();
        if (head.startsWith("version=")) {
            firmwareVersion = head.substring("version=".length());
        }
        log("firmware " + file.getName() + " taken, version " + firmwareVersion);
        firmware = null;
        send(YkDataPacket.CMD_UPGRADE_START, new byte[]{2});
        notifyAll();
    }

    // ---------------------------------------------------------------- the printed page

    /**
     * The label as it leaves the printer: white paper of the job's paper size (at least the image
     * size) with the image's black dots placed at the print position, the print area's left and top
     * offset from the paper's edge (centred on the paper where it is negative, i.e. unset), moved
     * by the user offsets.
     */
    private static void writePage(Job j, File file) throws IOException {
        float[] g = j.geometry;
        // DOTS_PER_MM is a whole 8, while a 203 dpi head has about 7.99 dots per mm. So a 50 mm
        // paper gives a page 400 dots wide here, against about 399.6 on the head.
        int w = Math.max(j.width, Math.round(g[0] * DOTS_PER_MM));
        int h = Math.max(j.height, Math.round(g[1] * DOTS_PER_MM));
        float cx = g[3] >= 0 ? g[3] * DOTS_PER_MM + j.width / 2f : w / 2f, cy = g[4] >= 0 ? g[4] * DOTS_PER_MM + j.height / 2f : h / 2f;
        int dx = Math.round(cx - j.width / 2f + g[5] * DOTS_PER_MM), dy = Math.round(cy - j.height / 2f + g[6] * DOTS_PER_MM);
        int rowBytes = (w + 7) / 8, srcRowBytes = (j.width + 7) / 8;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            byte[] row = new byte[rowBytes];
            Arrays.fill(row, (byte) 0xFF);
            int sy = y - dy;
            for (int x = 0; x < w && sy >= 0 && sy < j.height; x++) {
                int sx = x - dx;
                if (sx >= 0 && sx < j.width && (j.rows[sy * srcRowBytes + sx / 8] & (0x80 >> (sx % 8))) != 0) {
                    row[x / 8] &= (byte) ~(0x80 >> (x % 8));
                }
            }
            raw.write(0);
            raw.write(row, 0, rowBytes);
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            // 1-bit greyscale: 0 black, 1 white.
            pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 1).put((byte) 0).array());
            pngChunk(out, "IDAT", idat.toByteArray());
            pngChunk(out, "IEND", new byte[0]);
        }
    }

    private static void pngChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- what a tester sees and sets

    public synchronized List<Page> getPages() {
        return new ArrayList<>(pages);
    }

    public synchronized List<File> getFirmwareFiles() {
        return new ArrayList<>(firmwareFiles);
    }

    /** Waits up to timeoutMs until at least count labels are printed. */
    public synchronized boolean awaitPages(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (pages.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return pages.size() >= count;
    }

    public synchronized int getFeedLines() {
        return feedLines;
    }

    public synchronized int getCancelCount() {
        return cancels;
    }

    public synchronized boolean isPrinting() {
        return printing;
    }

    public synchronized String getSerialNumber() {
        return serialNumber;
    }

    public synchronized void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public synchronized String getFirmwareVersion() {
        return firmwareVersion;
    }

    public synchronized void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /** In 10-minute steps (1, 3, 6, 18, 30, 60), 0 for never. */
    public synchronized int getAutoOffTime() {
        return autoOffTime;
    }

    public synchronized void setAutoOffTime(int autoOffTime) {
        this.autoOffTime = autoOffTime;
        sendStatus();
    }

    public synchronized int getBattery() {
        return battery;
    }

    /** Battery in percent; below 20 the printer reports low battery. */
    public synchronized void setBattery(int percent) {
        battery = Math.max(0, Math.min(100, percent));
        sendStatus();
    }

    public synchronized boolean isLowBattery() {
        return battery < 20;
    }

    public synchronized void setLidOpen(boolean open) {
        lidOpen = open;
        sendStatus();
    }

    public synchronized void setPaperOut(boolean out) {
        paperOut = out;
        sendStatus();
    }

    public synchronized void setOverheated(boolean hot) {
        overheated = hot;
        sendStatus();
    }

    public synchronized void setCutterReady(boolean ready) {
        cutterReady = ready;
        sendStatus();
    }

    /**
     * The loaded roll: its code (series * 10 + material, e.g. 20 for white die-cut labels; -1 for
     * none recognised), its size in mm as drafts keep it (a 40 x 30 mm label: length 40, width 30; a
     * continuous roll: length 0, its width) and its colour code.
     */
    public synchronized void setPaper(int type, int lengthMM, int widthMM, int color) {
        paperType = type;
        paperLength = lengthMM;
        paperWidth = widthMM;
        paperColor = color;
        sendStatus();
    }

    private void log(String message) {
        System.out.println("[printer " + name + "] " + message);
    }
}
