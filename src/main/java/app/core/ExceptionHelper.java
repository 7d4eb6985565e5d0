package app.core;

import java.util.NoSuchElementException;

/**
 * Exceptions of iterators.
 */
public final class ExceptionHelper {

    public static NoSuchElementException newNoSuchElementException() {
        return new NoSuchElementException();
    }
}
