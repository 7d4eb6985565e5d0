package core;

import X.JobCore;

/** A job under another name. */
public abstract class JobBase extends JobCore {
    public JobBase(boolean active) {
        super(active);
    }

    /** Starts job if state is still its state: 1 started, 0 nothing to start, -1 state moved on. */
    public static int startInternal(Object state, JobCore job) {
        return JobCore.tryStart(state, job);
    }
}
