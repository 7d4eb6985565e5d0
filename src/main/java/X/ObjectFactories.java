package X;

/** app.core.ObjectFactories under the name some callers use. */
public abstract class ObjectFactories extends app.core.ObjectFactories {
    /** The job's current state: an IncompleteState until it completes. */
    public static Object stateOf(JobCore job) {
        return job.state;
    }
}
