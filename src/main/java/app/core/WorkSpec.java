package app.core;

/**
 * One piece of work as the workspec table stores it: its constraints, input and output, state,
 * worker, attempts and timing.
 */
public class WorkSpec {
    public final WorkConstraints2 constraints;
    public final WorkData input;
    public final WorkData output;
    public final WorkState state;
    public final WorkColumnConverters.BackoffPolicy backoffPolicy;
    public final WorkColumnConverters.OutOfQuotaPolicy outOfQuotaPolicy;
    public final String id;
    public final String workerClassName;
    public final String inputMergerClassName;
    public final int runAttemptCount;
    public final int periodCount;
    public final int generation;
    public final int nextScheduleTimeOverrideGeneration;
    public final int stopReason;
    public final long initialDelay;
    public final long intervalDuration;
    public final long flexDuration;
    public final long backoffDelayDuration;
    public final long lastEnqueueTime;
    public final long minimumRetentionDuration;
    public final long scheduleRequestedAt;
    public final long nextScheduleTimeOverride;
    public final boolean runInForeground;

    public WorkSpec(WorkConstraints2 constraints, WorkData input, WorkData output, WorkState state,
            WorkColumnConverters.BackoffPolicy backoffPolicy, WorkColumnConverters.OutOfQuotaPolicy outOfQuotaPolicy,
            String id, String workerClassName, String inputMergerClassName, int runAttemptCount, int periodCount,
            int generation, int nextScheduleTimeOverrideGeneration, int stopReason, long initialDelay,
            long intervalDuration, long flexDuration, long backoffDelayDuration, long lastEnqueueTime,
            long minimumRetentionDuration, long scheduleRequestedAt, long nextScheduleTimeOverride, boolean runInForeground) {
        this.constraints = constraints;
        this.input = input;
        this.output = output;
        this.state = state;
        this.backoffPolicy = backoffPolicy;
        this.outOfQuotaPolicy = outOfQuotaPolicy;
        this.id = id;
        this.workerClassName = workerClassName;
        this.inputMergerClassName = inputMergerClassName;
        this.runAttemptCount = runAttemptCount;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverrideGeneration = nextScheduleTimeOverrideGeneration;
        this.stopReason = stopReason;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.minimumRetentionDuration = minimumRetentionDuration;
        this.scheduleRequestedAt = scheduleRequestedAt;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.runInForeground = runInForeground;
    }
}
