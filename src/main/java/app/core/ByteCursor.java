package app.core;

// A position in a byte buffer of a given length
public final class ByteCursor {
    public int position;
    public final int length;

    public ByteCursor(int length) {
        this.length = length;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // Bytes from the position to the end
    public int count() {
        return length - position;
    }
}
