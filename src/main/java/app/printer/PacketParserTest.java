/*
 * Exercises PacketParser by feeding hand-built byte frames and logging each emitted packet as
 * spaced hex with its length. Nothing is asserted, so results are checked by reading the log. All
 * tests share one parser, whose pending bytes carry across feeds. Each test here ends with no
 * bytes left over, so the next test starts from an empty pending buffer.
 */
package app.printer;

import android.util.Log;

/**
 * 蓝牙数据包解析器测试
 */
public class PacketParserTest {
    public final String tag = "PackageParserUnitTest";

    public PacketParser parser = new PacketParser();

    public void runAllTests() {
        testNormalSinglePackage();
        testNormalStickyPackage();
        testErrorPackage();
        testIncompletePackage();
        testNormalStickyPackage2();
    }

    public static String bytesToHex(PacketParserTest packageJniTest, byte[] bytes, int length) {
        return packageJniTest.toHexString(bytes, length);
    }

    /**
     * Each byte becomes two uppercase hex digits followed by a space; for example, {100, -101}
     * gives "64 9B ". Only the first length bytes are read, and null input returns null.
     */
    public final String toHexString(byte[] bytes, int length) {
        if (bytes == null) {
            return null;
        }

        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[length * 2];
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so -101 maps to 155, which is
            // 0x9B.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        String result = new String(hexChars);

        StringBuilder sb = new StringBuilder();
        int pos = 0;
        int len = 2;
        while (pos < result.length()) {
            sb.append(result.substring(pos, pos + len)).append(" ");
            pos += len;
        }

        return sb.toString();
    }

    public void testErrorPackage() {
        // Two frames with junk bytes around them: the 51 before the first marker and the 55, 56
        // between the frames are skipped. Both 11-byte frames, with payloads 50 and 55, are
        // logged.
        byte[] testData = {51, 100, 10, 0, 1, 0, 50, 0, 0, 0, 0, -101, 55, 56, 100, 10, 0, 1, 0, 55, 0, 0, 0, 0, -101};

        parser.feed(testData, testData.length, new PacketParser.PacketListener() {
            @Override
            public void onPacket(byte[] packet, int readLength) {
                Log.d(tag, "testErrorPackage: " + PacketParserTest.bytesToHex(PacketParserTest.this, packet, readLength) + " readLength=" + readLength);
            }
        });
    }

    public void testIncompletePackage() {
        // Five bytes are below the 10-byte minimum, so this feed logs nothing and keeps them
        // pending.
        byte[] testData = {100, 10, 0, 1, 0};
        parser.feed(testData, testData.length, new PacketParser.PacketListener() {
            @Override
            public void onPacket(byte[] packet, int readLength) {
                Log.d(tag, "testIncompletePackage: " + PacketParserTest.bytesToHex(PacketParserTest.this, packet, readLength) + " readLength=" + readLength);
            }
        });
        // Completes the held-over frame: 5 pending bytes plus 6 new ones form the 11-byte frame
        // with payload 50.
        byte[] testData2 = {50, 0, 0, 0, 0, -101};
        parser.feed(testData2, testData2.length, new PacketParser.PacketListener() {
            @Override
            public void onPacket(byte[] packet, int readLength) {
                Log.d(tag, "testIncompletePackage: " + PacketParserTest.bytesToHex(PacketParserTest.this, packet, readLength) + " readLength=" + readLength);
            }
        });
    }

    public void testNormalSinglePackage() {
        // One frame: length bytes 1, 0 give a payload of 1, and -101 (0x9B) at index 10 closes it.
        byte[] testData = {100, 10, 0, 1, 0, 50, 0, 0, 0, 0, -101};

        parser.feed(testData, testData.length, new PacketParser.PacketListener() {
            @Override
            public void onPacket(byte[] packet, int readLength) {
                Log.d(tag, "testNormalSingePackage: " + PacketParserTest.bytesToHex(PacketParserTest.this, packet, readLength) + " readLength=" + readLength);
            }
        });
    }

    public void testNormalStickyPackage() {
        // Two frames back to back in one chunk; the second search starts at index 11, and both
        // frames are logged.
        byte[] testData = {100, 10, 0, 1, 0, 50, 0, 0, 0, 0, -101, 100, 10, 0, 1, 0, 55, 0, 0, 0, 0, -101};

        parser.feed(testData, testData.length, new PacketParser.PacketListener() {
            @Override
            public void onPacket(byte[] packet, int readLength) {
                Log.d(tag, "testNormalStickyPackage: " + PacketParserTest.bytesToHex(PacketParserTest.this, packet, readLength) + " readLength=" + readLength);
            }
        });
    }

    public void testNormalStickyPackage2() {
        // Six back-to-back frames with payloads 49 to 54, each emitted in order from a single
        // feed.
        byte[] testData = {100, 10, 0, 1, 0, 49, 0, 0, 0, 0, -101, 100, 10, 0, 1, 0, 50, 0, 0, 0, 0, -101,
                100, 10, 0, 1, 0, 51, 0, 0, 0, 0, -101, 100, 10, 0, 1, 0, 52, 0, 0, 0, 0, -101,
                100, 10, 0, 1, 0, 53, 0, 0, 0, 0, -101, 100, 10, 0, 1, 0, 54, 0, 0, 0, 0, -101};
        parser.feed(testData, testData.length, new PacketParser.PacketListener() {
            @Override
            public void onPacket(byte[] packet, int readLength) {
                Log.d(tag, "testNormalStickyPackage2: " + PacketParserTest.bytesToHex(PacketParserTest.this, packet, readLength) + " readLength=" + readLength);
            }
        });
    }
}
