package app.core;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ExceptionWrapper {
    private ExceptionWrapper() {
    }

    public static RuntimeException wrap(IOException e) {
        return new UncheckedIOException(e);
    }
}
