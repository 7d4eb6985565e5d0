package X;

import java.util.concurrent.CancellationException;

/** Thrown by withTimeout when its time runs out. */
public class _0Jd extends CancellationException {
    public _0Jd(String message) {
        super(message);
    }
}
