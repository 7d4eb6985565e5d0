package app.core;

// Buffered bytes: how many there are, and a copy of them
public final class ContentSource {
    public final byte[] bytes;
    public final long size;

    public ContentSource(byte[] bytes) {
        this.bytes = bytes;
        this.size = bytes.length;
    }

    public byte[] content() {
        return bytes.clone();
    }
}
