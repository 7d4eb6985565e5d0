package app.core;

import java.io.FileOutputStream;

/**
 * The trace marker file, under the name the marker dispatcher uses.
 */
public final class TraceFile {
    public static final FileOutputStream stream = TraceStream.outputStream;

    private TraceFile() {
    }
}
