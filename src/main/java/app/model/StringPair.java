/*
 * A plain holder pairing two strings, read through getFirst and getSecond or directly through the
 * public fields.
 */
package app.model;

/**
 * A file name (first) and the path it is read from (second), as listed for the works and
 * collection screens.
 */
public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
