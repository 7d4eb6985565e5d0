// Stand-in for WorkManager's CoroutineWorker: a worker whose work is a suspending call. Java
// workers implement A05 with the app's continuation; Kotlin workers override doWork, which A05
// then runs to its end on the calling (worker) thread. A00 receives the result.
package androidx.work;

import android.content.Context;

import app.core.BaseWorker;
import app.core.Continuation2;
import app.core.Failure;
import app.core.RetryWorkerResult;
import app.core.Success;
import app.core.WorkData;

import shaded.com.google.common.util.concurrent.SettableFuture;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public abstract class CoroutineWorker extends BaseWorker {
    public final SettableFuture<Result> A00 = new SettableFuture<>(0);

    /** A worker's result: the app's Success, RetryWorkerResult and Failure extend it. */
    public abstract static class Result {
        public static Result success() {
            return new Success();
        }

        public static Result retry() {
            return new RetryWorkerResult(0);
        }

        public static Result failure() {
            return new Failure();
        }
    }

    public CoroutineWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final WorkData getInputData() {
        return retryInfo.inputData;
    }

    public final int getRunAttemptCount() {
        return retryInfo.attemptCount;
    }

    /** The work, called with the app's continuation. */
    public Object A05(Continuation2 continuation) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, kotlinContinuation) -> doWork(kotlinContinuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** The work, as a Kotlin suspend function. */
    public Object doWork(Continuation<? super Result> continuation) {
        throw new UnsupportedOperationException(getClass().getName() + " does not override doWork");
    }
}
