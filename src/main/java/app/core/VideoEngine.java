package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Runs its tasks in order on the main thread; flush runs the pending ones at once. source is the
 * transition in progress, if any, and listeners hear about its progress.
 */
public final class VideoEngine {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Runnable> pending = new ArrayList<>();
    public final List<Object> listeners = new ArrayList<>();
    public EngineSource source;

    /** Queues task; it runs on the next flush or main-loop turn, whichever comes first. */
    public final void post(Runnable task) {
        synchronized (pending) {
            pending.add(task);
        }
        handler.post(() -> flush(this));
    }

    public static void flush(VideoEngine engine) {
        while (true) {
            Runnable next;
            synchronized (engine.pending) {
                if (engine.pending.isEmpty()) {
                    return;
                }
                next = engine.pending.remove(0);
            }
            next.run();
        }
    }

    /** One effect per source, holding the effects that source carries. */
    public final HashSet<EngineEffect> selectTracks(List<EngineSource> sources, int from, int to) {
        HashSet<EngineEffect> result = new HashSet<>();
        for (EngineSource source : sources) {
            result.add(new EngineEffect(source.effects));
        }
        return result;
    }
}
