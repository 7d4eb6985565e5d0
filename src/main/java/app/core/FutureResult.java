package app.core;

import java.util.concurrent.CompletableFuture;

/**
 * A future that its producer completes with a value or an exception.
 */
public class FutureResult<V> extends CompletableFuture<V> {
    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
