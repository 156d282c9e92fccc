/*
 * Immutable holder for four doubles. Values can be read through the public final fields or the
 * matching getters; the getters return the fields unchanged, so the two are interchangeable.
 */
package app.util;

public final class DoubleQuad {
    public final double first;
    public final double second;
    public final double third;
    public final double fourth;

    public DoubleQuad(double first, double second, double third, double fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final double getFourth() {
        return this.fourth;
    }

    public final double getThird() {
        return this.third;
    }

    public final double getFirst() {
        return this.first;
    }

    public final double getSecond() {
        return this.second;
    }
}
