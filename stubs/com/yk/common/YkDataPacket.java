// Stand-in for the printer vendor SDK's packet builder and parser (vendor SDK, not served). It
// speaks a framed byte protocol of its own, the one the printer stand-in (standin.printer) answers:
//   0x7E | command | payload length (2 bytes, big-endian) | payload | XOR of command, length and payload
// Host to printer: 0x10 status?, 0x11 serial number?, 0x12 firmware version?, 0x13 paper type?,
// 0x14 set auto-off [steps], 0x20 print-task request, 0x21 print begin, 0x22 print rows, 0x23 print
// end, 0x24 feed [lines u16], 0x25 cancel and align [print mode], 0x30 start upgrade, 0x31 firmware
// data [total u32, crc32 u32, offset u32, bytes]. The printer answers a query with the same command
// byte and reports on its own with 0x10 status [flags, battery %, auto-off], 0x20 task event,
// 0x27 other-task event, 0x14 auto-off, 0x15 calibration switch, 0x30 upgrade state, 0x32 upgrade
// progress [%]. Status flags: bit 0 printing, 1 lid open, 2 low battery, 3 overheated, 4 paper out,
// 5 valid paper, 6 cutter ready. A label is print begin (mode, speed, density, first/last/cut,
// size in dots, paper geometry in 0.1 mm, rotation), rows of 1 bit per dot (MSB first, 1 = black)
// and print end. Received bytes are kept until a whole frame is in (unPkgMsgD82).
package com.yk.common;

import android.graphics.Bitmap;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class YkDataPacket {
    public static final int HEADER = 0x7E;
    public static final int CMD_STATUS = 0x10;
    public static final int CMD_SN = 0x11;
    public static final int CMD_VERSION = 0x12;
    public static final int CMD_PAPER_TYPE = 0x13;
    public static final int CMD_AUTO_OFF = 0x14;
    public static final int CMD_CALIB_SWITCH = 0x15;
    public static final int CMD_TASK_REQUEST = 0x20;
    public static final int CMD_PRINT_BEGIN = 0x21;
    public static final int CMD_PRINT_ROWS = 0x22;
    public static final int CMD_PRINT_END = 0x23;
    public static final int CMD_FEED = 0x24;
    public static final int CMD_CANCEL_ALIGN = 0x25;
    public static final int CMD_OTHER_TASK = 0x27;
    public static final int CMD_UPGRADE_START = 0x30;
    public static final int CMD_UPGRADE_DATA = 0x31;
    public static final int CMD_UPGRADE_PROGRESS = 0x32;
    /** Firmware bytes per 0x31 frame; every frame but the last is FIRMWARE_FRAME_SIZE long. */
    public static final int FIRMWARE_CHUNK = 1024;
    public static final int FIRMWARE_FRAME_SIZE = 5 + 12 + FIRMWARE_CHUNK;
    private static final int MAX_PAYLOAD = 0xFFFF;

    private static byte[] rx = new byte[256];
    private static int rxCount;
    private static YKPrinterInfoV2 printerInfo = new YKPrinterInfoV2();

    /** Starts a link: forgets buffered bytes and what the last printer reported. 0 is the protocol revision. */
    public static synchronized void init(int revision) {
        rxCount = 0;
        printerInfo = new YKPrinterInfoV2();
    }

    /** Ends a link: drops buffered bytes. */
    public static synchronized void release() {
        rxCount = 0;
    }

    public static byte[] pack(int command, byte[] payload) {
        int len = payload == null ? 0 : payload.length;
        if (len > MAX_PAYLOAD) {
            throw new IllegalArgumentException("payload too long: " + len);
        }
        byte[] frame = new byte[len + 5];
        frame[0] = (byte) HEADER;
        frame[1] = (byte) command;
        frame[2] = (byte) (len >> 8);
        frame[3] = (byte) len;
        if (len > 0) {
            System.arraycopy(payload, 0, frame, 4, len);
        }
        int sum = 0;
        for (int i = 1; i < len + 4; i++) {
            sum ^= frame[i];
        }
        frame[len + 4] = (byte) sum;
        return frame;
    }

    public static byte[] getPrinterStatusCommand() {
        return pack(CMD_STATUS, null);
    }

    public static byte[] getSnCommand() {
        return pack(CMD_SN, null);
    }

    public static byte[] getFirmwareVersionCommand() {
        return pack(CMD_VERSION, null);
    }

    public static byte[] getPaperTypeCommand() {
        return pack(CMD_PAPER_TYPE, null);
    }

    /** autoOffTime in 10-minute steps, 0 for never. */
    public static byte[] getSetAutoOffTimeCommand(int autoOffTime) {
        return pack(CMD_AUTO_OFF, new byte[]{(byte) autoOffTime});
    }

    /** Asks for a print task without waiting; the printer answers with a task event (0 granted). */
    public static byte[] getPrintRequestNoBlockP82Command() {
        return pack(CMD_TASK_REQUEST, null);
    }

    public static byte[] getPrintBlankLineCommand(int lines) {
        return pack(CMD_FEED, new byte[]{(byte) (lines >> 8), (byte) lines});
    }

    /** Stops the job and feeds the paper to the next label start of the given print mode. */
    public static byte[] getAlignAfterCancelCommand(String printMode) {
        return pack(CMD_CANCEL_ALIGN, printMode == null ? null : printMode.getBytes(StandardCharsets.US_ASCII));
    }

    public static byte[] getStartUpgradeFirmwareCommand() {
        return pack(CMD_UPGRADE_START, null);
    }

    /** The firmware file as consecutive 0x31 frames, each with the file's length, CRC-32 and its offset. */
    public static byte[] getFirmwareDataUpdateWithoutACK(byte[] firmware, int length) {
        CRC32 crc = new CRC32();
        crc.update(firmware, 0, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream(length + (length / FIRMWARE_CHUNK + 1) * 17);
        for (int offset = 0; offset < length || offset == 0; offset += FIRMWARE_CHUNK) {
            int n = Math.min(FIRMWARE_CHUNK, length - offset);
            ByteBuffer payload = ByteBuffer.allocate(12 + n);
            payload.putInt(length).putInt((int) crc.getValue()).putInt(offset).put(firmware, offset, n);
            out.write(pack(CMD_UPGRADE_DATA, payload.array()), 0, n + 17);
            if (length == 0) {
                break;
            }
        }
        return out.toByteArray();
    }

    /**
     * One label: print begin, its rows (a pixel is black when it is opaque and darker than mid
     * grey) and print end. Geometry in mm is sent in tenths of a mm.
     */
    public static byte[] getPrintLabelWithTypeAndPaperCommand(String printMode, Bitmap bitmap, int speed, int density,
                                                              boolean isFirst, boolean isLast, boolean isCut,
                                                              float paperWidthMM, float paperHeightMM, float dieCutMM,
                                                              float printXMM, float printYMM, int rotate,
                                                              float userRightMarginMM, float userTopMarginMM) {
        int width = bitmap == null ? 0 : bitmap.getWidth();
        int height = bitmap == null ? 0 : bitmap.getHeight();
        byte[] mode = (printMode == null ? "" : printMode).getBytes(StandardCharsets.US_ASCII);
        ByteBuffer begin = ByteBuffer.allocate(1 + mode.length + 3 + 4 + 16);
        begin.put((byte) mode.length).put(mode).put((byte) speed).put((byte) density)
                .put((byte) ((isFirst ? 1 : 0) | (isLast ? 2 : 0) | (isCut ? 4 : 0)))
                .putShort((short) width).putShort((short) height);
        for (float mm : new float[]{paperWidthMM, paperHeightMM, dieCutMM, printXMM, printYMM}) {
            begin.putShort((short) Math.round(mm * 10));
        }
        begin.putShort((short) rotate).putShort((short) Math.round(userRightMarginMM * 10)).putShort((short) Math.round(userTopMarginMM * 10));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(pack(CMD_PRINT_BEGIN, begin.array()));
        int rowBytes = (width + 7) / 8;
        int rowsPerFrame = rowBytes == 0 ? 1 : Math.max(1, (MAX_PAYLOAD - 2) / rowBytes);
        int[] pixels = new int[width];
        for (int row = 0; row < height; row += rowsPerFrame) {
            int rows = Math.min(rowsPerFrame, height - row);
            byte[] payload = new byte[2 + rows * rowBytes];
            payload[0] = (byte) (row >> 8);
            payload[1] = (byte) row;
            for (int r = 0; r < rows; r++) {
                bitmap.getPixels(pixels, 0, width, 0, row + r, width, 1);
                for (int x = 0; x < width; x++) {
                    int c = pixels[x];
                    int luma = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
                    if ((c >>> 24) >= 128 && luma < 128) {
                        payload[2 + r * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            out.writeBytes(pack(CMD_PRINT_ROWS, payload));
        }
        out.writeBytes(pack(CMD_PRINT_END, null));
        return out.toByteArray();
    }

    /**
     * Adds length bytes of buffer to the bytes received so far and unpacks the first whole
     * printer message into getPrinterInfoV2() and the flags of type. Returns 1 when a message was
     * unpacked, 0 when none is complete yet; further buffered messages are unpacked by calling
     * again with length 0.
     */
    public static synchronized int unPkgMsgD82(byte[] buffer, int length, YKMsgTypeInfoV2 type) {
        if (buffer != null && length > 0) {
            if (rxCount + length > rx.length) {
                byte[] bigger = new byte[Math.max(rx.length * 2, rxCount + length)];
                System.arraycopy(rx, 0, bigger, 0, rxCount);
                rx = bigger;
            }
            System.arraycopy(buffer, 0, rx, rxCount, length);
            rxCount += length;
        }
        while (true) {
            int start = 0;
            while (start < rxCount && (rx[start] & 0xFF) != HEADER) {
                start++;
            }
            drop(start);
            if (rxCount < 5) {
                return 0;
            }
            int len = ((rx[2] & 0xFF) << 8) | (rx[3] & 0xFF);
            if (rxCount < len + 5) {
                return 0;
            }
            int sum = 0;
            for (int i = 1; i < len + 4; i++) {
                sum ^= rx[i];
            }
            if ((byte) sum != rx[len + 4]) {
                drop(1);
                continue;
            }
            byte[] payload = new byte[len];
            System.arraycopy(rx, 4, payload, 0, len);
            int command = rx[1] & 0xFF;
            drop(len + 5);
            if (unpack(command, payload, type)) {
                return 1;
            }
        }
    }

    private static void drop(int n) {
        System.arraycopy(rx, n, rx, 0, rxCount - n);
        rxCount -= n;
    }

    private static boolean unpack(int command, byte[] p, YKMsgTypeInfoV2 type) {
        YKPrinterInfoV2 info = printerInfo;
        int first = p.length > 0 ? p[0] & 0xFF : 0;
        switch (command) {
            case CMD_STATUS:
                if (p.length < 3) {
                    return false;
                }
                info.printing = (first & 1) != 0;
                info.uncap = (first & 2) != 0;
                info.lowBattery = (first & 4) != 0;
                info.overHeating = (first & 8) != 0;
                info.paperOut = (first & 16) != 0;
                info.validPaper = (first & 32) != 0;
                info.cutterReady = (first & 64) != 0;
                info.batteryPercentage = p[1] & 0xFF;
                info.autoOffTime = p[2] & 0xFF;
                type.ifPrinterStatus = true;
                return true;
            case CMD_SN:
                info.deviceID = new String(p, StandardCharsets.US_ASCII);
                type.ifSerialNumber = true;
                return true;
            case CMD_VERSION:
                info.firmwareVersion = new String(p, StandardCharsets.US_ASCII);
                type.ifVersion = true;
                return true;
            case CMD_PAPER_TYPE:
                if (p.length < 6) {
                    return false;
                }
                info.paperType = p[0];
                info.width = ((p[1] & 0xFF) << 8) | (p[2] & 0xFF);
                info.length = ((p[3] & 0xFF) << 8) | (p[4] & 0xFF);
                info.color = p[5] & 0xFF;
                type.ifPaperType = true;
                return true;
            case CMD_AUTO_OFF:
                info.autoOffTime = first;
                type.ifAutoOffTime = true;
                return true;
            case CMD_CALIB_SWITCH:
                info.calibSwitchStatus = first != 0;
                type.ifCalibSwitch = true;
                return true;
            case CMD_TASK_REQUEST:
                info.taskReqEvent = first;
                type.ifTaskReqEvent = true;
                return true;
            case CMD_OTHER_TASK:
                info.taskReqEvent = first;
                type.ifOtherTaskReqEvent = true;
                return true;
            case CMD_UPGRADE_START:
                info.updateStatus = first;
                type.ifFirmwareUpgradeState = true;
                return true;
            case CMD_UPGRADE_PROGRESS:
                info.updatePercentage = first;
                type.ifOtaProgress = true;
                return true;
            default:
                return false;
        }
    }

    public static synchronized YKPrinterInfoV2 getPrinterInfoV2() {
        return printerInfo;
    }

    /** The same values as getPrinterInfoV2. */
    public static synchronized YKPrinterInfoV2 getPrinterInfo() {
        return printerInfo;
    }
}
