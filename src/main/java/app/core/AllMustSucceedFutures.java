/*
 * Holds an immutable list of futures sharing one value type; the constructor takes a raw list and
 * stores it without a type check.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import shaded.com.google.common.util.concurrent.ListenableFuture;

public final class AllMustSucceedFutures<V> {
    public final ImmutableList<ListenableFuture<? extends V>> futures;

    public AllMustSucceedFutures(ImmutableList allMustSucceed) {
        this.futures = allMustSucceed;
    }
}
