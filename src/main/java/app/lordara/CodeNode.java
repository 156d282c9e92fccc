/*
 * Forms an immutable backward-linked chain of output steps: each append returns a new node
 * pointing at the current one, END ends the chain with a null predecessor, and subclasses write
 * their step into a BitArray.
 */
package app.lordara;

import com.google.zxing.common.BitArray;

public abstract class CodeNode {
    public static final CodeNode END = new LiteralNode(null, 0, 0);
    public final CodeNode next;

    public CodeNode(CodeNode next) {
        this.next = next;
    }

    public final CodeNode appendLiteral(int literal, int code) {
        return new LiteralNode(this, literal, code);
    }

    public final CodeNode appendCopy(int code, int literal) {
        return new CopyNode(this, code, literal);
    }

    public final CodeNode getNext() {
        return this.next;
    }

    public abstract void write(BitArray stream, byte[] buffer);
}
