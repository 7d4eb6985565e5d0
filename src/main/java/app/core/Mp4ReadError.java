package app.core;

import java.io.IOException;

/** Reading the MP4 file failed. */
public final class Mp4ReadError extends Exception {
    public Mp4ReadError(IOException cause) {
        super(cause);
    }
}
