/*
 * Holds one candidate encoding state as an immutable value: the chain of emitted nodes, the
 * current mode, the length of a pending byte run and the total bit cost so far. Each step method
 * returns a new Path. canReach compares costs between candidates, and encode closes any open run,
 * reverses the chain and writes every node in order.
 */
package app.lordara;

import com.google.zxing.common.BitArray;

import java.util.Deque;
import java.util.LinkedList;

public final class Path {
    public static final Path START = new Path(CodeNode.END, 0, 0, 0);

    public final CodeNode node;
    public final int mode;
    public final int byteCount;
    public final int bitCount;

    public Path(CodeNode node, int mode, int byteCount, int bitCount) {
        this.node = node;
        this.mode = mode;
        this.byteCount = byteCount;
        this.bitCount = bitCount;
    }

    /**
     * Overhead of a pending byte run by its length: 0 when empty, 10 for up to 31 bytes, 20 for 32
     * to 62 and 21 beyond that.
     */
    public static int lengthCost(Path path) {
        int count = path.byteCount;
        if (count > 62) return 21;
        if (count > 31) return 20;
        return count > 0 ? 10 : 0;
    }

    public Path advance(int i) {
        CodeNode node = this.node;
        int mode = this.mode;
        int bitCount = this.bitCount;
        // From mode 4 or 2, the transition to mode 0 is emitted first and the byte is added in
        // mode 0.
        if (mode == 4 || mode == 2) {
            int pack = ModeTables.TRANSITIONS[mode][0];
            int bits = pack >> 16;
            node = node.appendLiteral(pack & 0xFFFF, bits);
            bitCount += bits;
            mode = 0;
        }
        int count = this.byteCount;
        int extra;
        // The byte's cost depends on the run length before it: 18 bits at lengths 0 and 31, 9 at
        // 62 and 8 otherwise, so a first byte adds 18 and a second adds 8.
        if (count == 0 || count == 31) {
            extra = 18;
        } else {
            extra = count == 62 ? 9 : 8;
        }
        count += 1;
        bitCount += extra;
        Path path = new Path(node, mode, count, bitCount);
        // the byte run has reached its longest length and is closed here
        return path.byteCount == 2078 ? path.commitBytes(i + 1) : path;
    }

    /**
     * i is the input position just past the run, so the copy starts at i - count: i=10 with 4
     * pending bytes covers positions 6 to 9; the bit cost is kept, since it already includes the
     * run.
     */
    public Path commitBytes(int i) {
        int count = this.byteCount;
        if (count == 0) return this;
        CodeNode node = this.node.appendCopy(i - count, count);
        return new Path(node, this.mode, 0, this.bitCount);
    }

    public int getByteCount() {
        return byteCount;
    }

    public int getBitCount() {
        return bitCount;
    }

    public int getMode() {
        return mode;
    }

    public CodeNode getNode() {
        return node;
    }

    public boolean canReach(Path other) {
        // True when this path, after switching to other's mode and adjusting for the difference in
        // run overhead, costs no more bits than other.
        int cost = bitCount + (ModeTables.TRANSITIONS[mode][other.mode] >> 16);
        if (byteCount < other.byteCount) {
            cost += lengthCost(other) - lengthCost(this);
        } else if (byteCount > other.byteCount && other.byteCount > 0) {
            cost += 10;
        }
        return cost <= other.bitCount;
    }

    public Path addMatch(int i, int i2) {
        int bitCount = this.bitCount;
        CodeNode node = this.node;
        int mode = this.mode;
        if (i != mode) {
            int pack = ModeTables.TRANSITIONS[mode][i];
            int bits = pack >> 16;
            node = node.appendLiteral(pack & 0xFFFF, bits);
            bitCount += bits;
        }
        // Mode 2 codes take 4 bits and the other modes 5, and the run length resets to 0.
        int bits = i == 2 ? 4 : 5;
        node = node.appendLiteral(i2, bits);
        return new Path(node, i, 0, bitCount + bits);
    }

    public Path addRepeat(int i, int i2) {
        CodeNode node = this.node;
        int mode = this.mode;
        // A one-code shift to mode i followed by a 5-bit code, leaving the current mode unchanged;
        // the shift width follows the current mode.
        int bits = mode == 2 ? 4 : 5;
        node = node.appendLiteral(ModeTables.SHIFTS[mode][i], bits).appendLiteral(i2, 5);
        return new Path(node, this.mode, 0, bitCount + bits + 5);
    }

    public BitArray encode(byte[] bArr) {
        Deque<CodeNode> opcodes = new LinkedList<>();
        // Nodes link backward from the newest, so they are pushed to the front of the deque to be
        // written oldest first; commitBytes first closes any run reaching the end of input.
        for (CodeNode node = commitBytes(bArr.length).node; node != null; node = node.getNext()) {
            opcodes.addFirst(node);
        }
        BitArray stream = new BitArray();
        for (CodeNode node : opcodes) {
            node.write(stream, bArr);
        }
        return stream;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.NAMES[mode], bitCount, byteCount);
    }
}
