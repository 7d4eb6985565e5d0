// Stand-in for Guava's SettableFuture: a future completed by set (A06) or with a failure (A07).
// Relocated out of com.google.common: the app calls it by minified member names, while the real Guava
// (which Robolectric itself needs first on the class path) keeps the original package.
package shaded.com.google.common.util.concurrent;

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
