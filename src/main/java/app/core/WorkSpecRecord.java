package app.core;

/**
 * A workspec row as the compiled queries read it (WorkSpec).
 */
public final class WorkSpecRecord extends WorkSpec {
    public WorkSpecRecord(WorkConstraints2 constraints, WorkData input, WorkData output, WorkState state,
            WorkColumnConverters.BackoffPolicy backoffPolicy, WorkColumnConverters.OutOfQuotaPolicy outOfQuotaPolicy,
            String id, String workerClassName, String inputMergerClassName, int runAttemptCount, int periodCount,
            int generation, int nextScheduleTimeOverrideGeneration, int stopReason, long initialDelay,
            long intervalDuration, long flexDuration, long backoffDelayDuration, long lastEnqueueTime,
            long minimumRetentionDuration, long scheduleRequestedAt, long nextScheduleTimeOverride, boolean runInForeground) {
        super(constraints, input, output, state, backoffPolicy, outOfQuotaPolicy, id, workerClassName,
                inputMergerClassName, runAttemptCount, periodCount, generation, nextScheduleTimeOverrideGeneration,
                stopReason, initialDelay, intervalDuration, flexDuration, backoffDelayDuration, lastEnqueueTime,
                minimumRetentionDuration, scheduleRequestedAt, nextScheduleTimeOverride, runInForeground);
    }
}
