/*
 * Writes its byte run with the binary-shift headers placed between the bytes, which are read from
 * the buffer passed to write.
 */
package app.lordara;

import com.google.zxing.common.BitArray;

/**
 * A run of input bytes copied as they are, 8 bits each, behind the binary-shift code 31. The header
 * costs what Path.lengthCost counts: a 5-bit length for 1 to 31 bytes, a second header before byte
 * 31 for 32 to 62, and one 16-bit length (count - 31) beyond.
 */
public final class CopyNode extends CodeNode {
    public final int start;
    public final int count;

    public CopyNode(CodeNode next, int start, int count) {
        super(next);
        this.start = start;
        this.count = count;
    }

    @Override
    public void write(BitArray stream, byte[] buffer) {
        for (int i = 0; i < count; i++) {
            // For 40 bytes this writes 31 then 31 before byte 0, and 31 then 9 before byte 31. For
            // 100 bytes it writes 31 then 69 in 16 bits once, with no second header.
            if (i == 0 || (i == 31 && count <= 62)) {
                stream.appendBits(31, 5);
                if (count > 62) {
                    stream.appendBits(count - 31, 16);
                } else if (i == 0) {
                    stream.appendBits(Math.min(count, 31), 5);
                } else {
                    stream.appendBits(count - 31, 5);
                }
            }
            // Bytes are taken from start onward, so start + count must stay within the buffer.
            stream.appendBits(buffer[start + i], 8);
        }
    }
}
