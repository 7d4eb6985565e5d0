package X;

/** app.core.FailureChecker under the name the X files use. */
public final class FailureChecker extends app.core.FailureChecker {}
