package app.core;

/** Jobs that are run and waited for together, in order. */
public final class JobGroup {
    public final JobHandle[] jobs;

    public JobGroup(JobHandle[] jobs) {
        this.jobs = jobs;
    }
}
