// Stand-in for WorkManager's WorkerParameters: a worker's input data and how many times it ran.
package androidx.work;

import app.core.WorkData;

public final class WorkerParameters {
    public final WorkData inputData;
    public final int attemptCount;

    public WorkerParameters(WorkData inputData, int attemptCount) {
        this.inputData = inputData;
        this.attemptCount = attemptCount;
    }
}
