/*
 * Immutable pair of ints, readable through the public final fields or the equivalent getters.
 */
package app.util;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {//构造函数
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}
