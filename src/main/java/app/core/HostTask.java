package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The React host's unit of asynchronous work: it completes once, with a result or an error, and
 * then runs each continuation chained to it on that continuation's executor.
 */
public final class HostTask<T> {
    /** Runs on the main thread. */
    public static final Executor MAIN_EXECUTOR = command -> new Handler(Looper.getMainLooper()).post(command);
    /** Runs at once on the thread that completes the task. */
    public static final Executor CONTINUATION_EXECUTOR = Runnable::run;

    /** What runs after a task completes; its value (or its exception) completes the next task. */
    public interface Continuation<T, R> {
        R then(HostTask<T> task) throws Exception;
    }

    private final List<Runnable> continuations = new ArrayList<>();
    private boolean completed;
    private T result;
    private Exception error;

    /** A task already completed with the value. */
    public static <T> HostTask<T> forResult(T value) {
        HostTask<T> task = new HostTask<>();
        task.complete(value, null);
        return task;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    public synchronized boolean isFaulted() {
        return error != null;
    }

    /** Runs continuation on executor once this task completes, and gives a task for its value. */
    public <R> HostTask<R> then(Continuation<? super T, R> continuation, Executor executor) {
        HostTask<R> next = new HostTask<>();
        Runnable step = () -> executor.execute(() -> {
            try {
                next.complete(((Continuation<T, R>) continuation).then(this), null);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        boolean run;
        synchronized (this) {
            run = completed;
            if (!run) {
                continuations.add(step);
            }
        }
        if (run) {
            step.run();
        }
        return next;
    }

    /** Completes the task once; false when it was already complete. */
    boolean complete(T value, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            result = value;
            error = exception;
            toRun = new ArrayList<>(continuations);
            continuations.clear();
        }
        for (Runnable step : toRun) {
            step.run();
        }
        return true;
    }
}
