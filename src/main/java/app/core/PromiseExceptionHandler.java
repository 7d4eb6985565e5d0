/*
 * Coroutine exception handler whose action depends on the construction tag. A nonzero tag casts
 * owner to a React Native Promise and rejects it with the throwable. Tag 0 casts owner to
 * ServiceBinderResilient and logs an error only when its A00 value is 1 or less.
 */
package app.core;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.lorletix.ipc.ServiceBinderResilient;

import app.core.CoroutineExceptionHandler;

public final class PromiseExceptionHandler extends AbstractContextElement implements CoroutineExceptionHandler {
    public final int tag;
    public final Object owner;

    public PromiseExceptionHandler(Object owner, ContextKey key, int tag) {
        super(key);
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final void A9b(Throwable throwable) {
        if (tag != 0) {
            ((Promise) owner).reject(throwable);
        } else {
            int attempt = ((ServiceBinderResilient) owner).A00;
            // Values above 1 fall through with no logging, so those exceptions are dropped
            // silently.
            if (attempt <= 1) {
                Log.e("ServiceBinderResilient",
                        StringConcat.concat("Uncaught coroutine exception in rebindService (attempt ", ')', attempt), throwable);
            }
        }
    }
}
