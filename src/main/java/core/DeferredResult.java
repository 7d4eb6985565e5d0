package core;

import app.core.Continuation2;
import app.core.JobHandle;

/** A job with a value: await suspends until it completes, then returns the value or throws. */
public interface DeferredResult<T> extends JobHandle {
    Object await(Continuation2 continuation);
}
