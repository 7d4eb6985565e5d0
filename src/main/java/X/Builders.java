package X;

import app.core.BaseCoroutine;
import app.core.ContinuationInterceptor;
import app.core.CoroutineContextHolder;
import app.core.ExecutorDispatcher;
import app.core.Function2;

import java.util.concurrent.LinkedBlockingQueue;

public final class Builders {
    /**
     * Runs block and blocks the calling thread until it completes, returning its value or throwing
     * its failure. Without a dispatcher in context, its resumes run on this thread.
     */
    public static Object runBlocking(CoroutineContextHolder context, Function2 block) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        CoroutineContextHolder blockContext = context.get(ContinuationInterceptor.Key) != null
                ? context
                : context.plus(new ExecutorDispatcher(queue::add, "BlockingEventLoop"));
        BlockingCoroutine coroutine = new BlockingCoroutine(blockContext, queue);
        CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine);
        boolean interrupted = false;
        while (!coroutine.isCompleted()) {
            try {
                queue.take().run();
            } catch (InterruptedException e) {
                if (!interrupted) {
                    coroutine.cancel(null);
                }
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return coroutine.getCompleted();
    }

    private static final class BlockingCoroutine extends BaseCoroutine<Object> {
        private final LinkedBlockingQueue<Runnable> queue;

        BlockingCoroutine(CoroutineContextHolder context, LinkedBlockingQueue<Runnable> queue) {
            super(context, true, true);
            this.queue = queue;
        }

        @Override
        protected boolean isScopedCoroutine() {
            return true;
        }

        @Override
        protected void afterCompletion(Object state) {
            queue.add(() -> {});
        }
    }
}
