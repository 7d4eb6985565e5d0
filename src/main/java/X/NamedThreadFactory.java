package X;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the stereo renderer's draw threads, numbered by the shared counter.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter;
    public final int kind;

    public NamedThreadFactory(AtomicInteger counter, int kind) {
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "StereoSurfaceRenderer-" + counter.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
