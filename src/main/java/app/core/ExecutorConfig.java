/*
 * Mutable holder for a ResultCallback and an Executor; both stay null until assigned.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorConfig {

    public ResultCallback callback;
    public Executor executor;
}
