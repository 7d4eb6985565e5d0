/*
 * Holds a Surface future that is completed with null during construction. surfaceFuture and
 * outputFuture refer to the same future, so any caller waiting on either one gets null
 * immediately.
 */
package app.core;

import android.content.Context;
import android.view.Surface;

import java.util.concurrent.CompletableFuture;

public final class SurfaceFutureHolder extends BaseHolder {
    public final Context context;
    public final CompletableFuture<Surface> surfaceFuture;
    public final CompletableFuture<Surface> outputFuture;

    public SurfaceFutureHolder(Context context) {
        super();
        this.surfaceFuture = new CompletableFuture<>();
        this.outputFuture = this.surfaceFuture;
        this.context = context;
        this.outputFuture.complete(null);
    }
}
