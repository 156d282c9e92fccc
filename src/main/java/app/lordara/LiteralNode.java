/*
 * A code node that ignores the input buffer and emits one fixed value.
 */
package app.lordara;

import com.google.zxing.common.BitArray;

/**
 * A fixed code of the given bit length (a latch, shift or character code).
 */
public final class LiteralNode extends CodeNode {
    public final int value;
    public final int bitCount;

    public LiteralNode(CodeNode next, int value, int bitCount) {
        super(next);
        this.value = value;
        this.bitCount = bitCount;
    }

    @Override
    public void write(BitArray stream, byte[] buffer) {
        // The most significant bit goes first: value 5 in 5 bits writes 00101.
        stream.appendBits(value, bitCount);
    }
}
