/*
 * Holds two public, mutable strings, first and second, with getters; the constructor takes them in
 * that order.
 */
package model;

public class StringPair {
    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public String second;
    public String first;

    public StringPair(String first, String second) {
        this.second = second;
        this.first = first;
    }
}
