package app.core;

// A name and its value, as bytes
public final class RangePair {
    public static final ByteString DEFAULT = ByteString.fromString("");

    public final ByteString first;
    public final ByteString second;

    public RangePair(ByteString first, ByteString second) {
        this.first = first;
        this.second = second;
    }
}
