// Stand-in for Guava's SettableFuture: a future completed by set (A06) or with a failure (A07).
package com.google.common.util.concurrent;

import java.util.concurrent.CompletableFuture;

public final class SettableFuture<V> extends CompletableFuture<V> implements ListenableFuture<V> {
    public SettableFuture(int unused) {}

    public boolean set(V value) {
        return complete(value);
    }

    public boolean A06(V value) {
        return complete(value);
    }

    public boolean A07(Throwable failure) {
        return completeExceptionally(failure);
    }
}
