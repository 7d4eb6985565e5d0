package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The access token fetched once per process. ensureInitialized starts the two fetches (the default
 * token and the app token, CoroutineStateMachine cases 20 and 21, launched by case 22); the second
 * to finish completes initJob, which callers await before reading cachedToken.
 */
public final class AccessTokenCache {
    public static final AccessTokenCache INSTANCE = new AccessTokenCache();
    public static final AccessTokenCache instance = INSTANCE;
    public static final AtomicInteger counter = new AtomicInteger();
    public static final EmptyCoroutineContext completion = new EmptyCoroutineContext(null);
    public static volatile ImageLoadJob initJob;
    public static volatile String cachedToken;

    /**
     * Blocks until both fetches have finished, at most 30 s (the limit its callers put on the
     * wait); cachedToken then holds the token or null.
     */
    public static void awaitInitialization() throws InterruptedException {
        ensureInitialized();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        completion.invokeOnCompletion(cause -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await(30, java.util.concurrent.TimeUnit.SECONDS);
    }

    public static synchronized void ensureInitialized() {
        if (initJob == null) {
            initJob = completion;
            CoroutineLauncher.launch(new CoroutineStateMachine(null), ScopeUtils.scopeOf(IoContext.INSTANCE));
        }
    }
}
