package X;

import java.util.concurrent.CancellationException;

/** Thrown by withTimeout when its time runs out. */
public class TimeoutCancellationException extends CancellationException {
    public TimeoutCancellationException(String message) {
        super(message);
    }
}
