/*
 * Check phases, each tied to one NeedleCheck suite and a job delay: 0 for ON_INIT and 10,000 for
 * AFTER_FETCH.
 */
package app.core;

import java.util.List;

public enum NeedleCheckPhase {
    ON_INIT(NeedleCheck.onInitTestSuite, 0),
    AFTER_FETCH(NeedleCheck.afterFetchTestSuite, 10_000);

    public final List<NeedleCheckCase<? extends Object>> mTestSuite;
    public final int mJobDelayMs;

    NeedleCheckPhase(List<NeedleCheckCase<? extends Object>> testSuite, int jobDelayMs) {
        this.mTestSuite = testSuite;
        this.mJobDelayMs = jobDelayMs;
    }
}
