/*
 * Provider whose get() creates a new HandlerThread with the coverage tracer's thread name on every
 * call; the thread is not started.
 */
package app.core;

import android.os.HandlerThread;

public final class HermesTracerThreadFactory<T> implements InstanceProvider {

    public static final HermesTracerThreadFactory INSTANCE = new HermesTracerThreadFactory<>();

    @Override
    public final Object get() {
        return new HandlerThread("com.facebook.coverage.HermesTracer");
    }
}
