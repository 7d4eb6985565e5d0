/*
 * Forwards log calls to a delegate that starts as a LocalReporter, reading the delegate under the
 * instance lock and then logging outside it.
 */
package app.core;

// Reporter that synchronizes access to the delegate
public final class SynchronizedReporter implements Logger2 {
    public Logger2 delegate;

    public SynchronizedReporter() {
        LocalReporter localReporter = new LocalReporter(0);
        synchronized (this) {
            delegate = localReporter;
        }
    }

    @Override
    public final void logMessage(String message) {
        Logger2 copy = null;
        synchronized (this) {
            // Only the read is locked, so a slow log call never blocks other threads that read or
            // replace delegate.
            copy = delegate;
        }
        copy.logMessage(message);
    }

    @Override
    public final void logMessageWithThrowable(String tag, String message, Throwable throwable) {
        Logger2 copy = null;
        synchronized (this) {
            copy = delegate;
        }
        copy.logMessageWithThrowable(tag, message, throwable);
    }
}
