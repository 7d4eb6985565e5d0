package app.core;

// A box whose size does not fit the reader
public final class BoxSizeException extends Exception {
    public BoxSizeException(String message) {
        super(message);
    }
}
