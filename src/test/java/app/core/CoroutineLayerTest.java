package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CoroutineLayerTest {
    /** A compiled-style suspend lambda; kind picks its body, as in the app's merged lambdas. */
    static final class Body extends SuspendLambdaBase implements Function2 {
        static final int MAIN_HOP = 0, DELAYED_MAIN_CHECK = 1, THROW = 2, TIMEOUT = 3, SLEEP = 4, PARENT = 5;
        final int kind;
        final AtomicReference<Object> seen;
        Object receiver;
        int label;

        Body(int kind, AtomicReference<Object> seen, Continuation2 completion) {
            super(completion, 2);
            this.kind = kind;
            this.seen = seen;
        }

        @Override
        public Continuation2 create(Object value, Continuation2 completion) {
            Body body = new Body(kind, seen, completion);
            body.receiver = value;
            return body;
        }

        @Override
        public Object invoke(Object value, Object completion) {
            return core.LambdaRunner.createAndRun(completion, value, this);
        }

        @Override
        public Object invokeSuspend(Object result) {
            FailureChecker.throwOnFailure(result);
            Object next = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (kind * 10 + label++) {
                case MAIN_HOP * 10:
                    next = CoroutineLauncher.startCoroutine(this, Dispatchers.Main, new Body(DELAYED_MAIN_CHECK, seen, null));
                    break;
                case MAIN_HOP * 10 + 1:
                    seen.set(result);
                    return Unit.INSTANCE;
                case DELAYED_MAIN_CHECK * 10:
                    next = DurationMath.delayCoroutine(this, 20L);
                    break;
                case DELAYED_MAIN_CHECK * 10 + 1:
                    return Looper.myLooper() == Looper.getMainLooper();
                case THROW * 10:
                    throw new IllegalStateException("boom");
                case TIMEOUT * 10:
                    return TimeoutRunner.withTimeout(this, new Body(SLEEP, seen, null), 50L);
                case SLEEP * 10:
                    next = DurationMath.delayCoroutine(this, 60_000L);
                    break;
                case PARENT * 10:
                    seen.set(CoroutineLauncher.launch(new Body(SLEEP, seen, null), (Scope) receiver));
                    next = DurationMath.delayCoroutine(this, 60_000L);
                    break;
                default:
                    return Unit.INSTANCE;
            }
            return next == CoroutineSingletons.COROUTINE_SUSPENDED ? next : invokeSuspend(next);
        }
    }

    private static void awaitCompletion(X.JobCore job) throws InterruptedException {
        for (int i = 0; i < 500 && !job.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("job did not complete", job.isCompleted());
    }

    @Test
    public void launchSuspendsResumesOnMainAndCompletes() throws Exception {
        AtomicReference<Object> seen = new AtomicReference<>();
        StandaloneCoroutine job = CoroutineLauncher.launch(new Body(Body.MAIN_HOP, seen, null), ScopeUtils.scopeOf(IoContext.INSTANCE));
        awaitCompletion(job);
        assertEquals(Boolean.TRUE, seen.get());
        assertFalse(job.isCancelled());
    }

    @Test
    public void failureReachesTheContextsExceptionHandler() throws Exception {
        ShadowLog.clear();
        Continuation scope = ScopeUtils.scopeOf(IoContext.INSTANCE.plus(new LoggingExceptionHandler(CoroutineExceptionHandler.Key, 1)));
        StandaloneCoroutine job = CoroutineLauncher.launch(new Body(Body.THROW, null, null), scope);
        awaitCompletion(job);
        assertTrue(job.isCancelled());
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("HzOSGalleryActivity").iterator().next();
        assertEquals(Log.ERROR, logged.type);
        assertEquals("boom", logged.throwable.getMessage());
        assertFalse(scope.getCoroutineContext().get(ImageLoadJob.Key).isActive());
    }

    @Test
    public void withTimeoutThrowsWhenTimeRunsOut() {
        try {
            X.Builders.runBlocking(EmptyContext.INSTANCE, new Body(Body.TIMEOUT, null, null));
            fail("no timeout");
        } catch (X._0Jd expected) {
            assertTrue(expected.getMessage().contains("50 ms"));
        }
    }

    @Test
    public void cancellingAParentCancelsItsChild() throws Exception {
        AtomicReference<Object> child = new AtomicReference<>();
        Continuation scope = ScopeUtils.scopeOf(IoContext.INSTANCE);
        StandaloneCoroutine parent = CoroutineLauncher.launch(new Body(Body.PARENT, child, null), scope);
        for (int i = 0; i < 500 && child.get() == null; i++) {
            Thread.sleep(10);
        }
        ScopeUtils.cancelScope(scope);
        awaitCompletion(parent);
        assertTrue(parent.isCancelled());
        assertTrue(((X.JobCore) child.get()).isCancelled());
        assertSame(parent, ((X.JobCore) child.get()).parentHandle instanceof X.JobCore.ChildHandle
                ? ((X.JobCore.ChildHandle) ((X.JobCore) child.get()).parentHandle).parent : null);
    }
}
