package app.core;

/** A receiver's security scope: its enforcement policy, the reporter of refusals and its priority. */
public final class DefaultScope {
    /** The default key selector (identity) and equivalence (equals) of distinct values. */
    public static final Function1 handler = value -> value;
    public static final Function2 block = (first, second) -> Preconditions2.areEqual(first, second);
    public final EnforcementPolicy policy;
    public final LocalReporter reporter;
    public final Integer priority;

    public DefaultScope(EnforcementPolicy policy, LocalReporter reporter, Integer priority) {
        this.policy = policy;
        this.reporter = reporter;
        this.priority = priority;
    }
}
