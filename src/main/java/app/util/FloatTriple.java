/*
 * Immutable holder for three floats. Each value is exposed both as a public final field and
 * through a getter that returns it unchanged.
 */
package app.util;

public final class FloatTriple {
    public final float first;
    public final float second;
    public final float third;

    public FloatTriple(float first, float second, float third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final float getThird() {
        return this.third;
    }

    public final float getFirst() {
        return this.first;
    }

    public final float getSecond() {
        return this.second;
    }
}
