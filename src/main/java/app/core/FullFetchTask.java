package app.core;

/** Marks the client's full fetch complete once its changed values have been applied. */
public final class FullFetchTask implements Runnable {
    public final ConfigProvider provider;

    public FullFetchTask(ConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        provider.fetchCompleted.getAndSet(true);
        provider.fetchFuture.complete(true);
    }
}
