package app.core;

public final class CoroutineContexts {
    public static MergedContext plus(JobElement first, JobElement second) {
        return (MergedContext) first.plus(second);
    }
}
