/*
 * A suspend lambda of two arguments whose only captured value is a timeout in milliseconds. Both
 * create and invoke build a fresh instance carrying the same timeout, and invoke then runs that
 * instance's invokeSuspend with the unit value.
 */
package com.facebook.quicklog.updatechecker;

import app.core.BinaryFunction;
import app.core.Continuation2;
import app.core.SuspendLambdaBase;
import app.core.UnitValue;

public final class ArtifactUpdateChecker$autoUpdateRepository$2 extends SuspendLambdaBase implements BinaryFunction {
    public final long $timeoutMs;
    public int label;

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new ArtifactUpdateChecker$autoUpdateRepository$2(continuation, this.$timeoutMs);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new ArtifactUpdateChecker$autoUpdateRepository$2((Continuation2) obj2, this.$timeoutMs).invokeSuspend(UnitValue.INSTANCE);
    }

    public ArtifactUpdateChecker$autoUpdateRepository$2(Continuation2 continuation, long j) {
        // The 2 passed to the base class matches the two arguments that invoke takes.
        super(continuation, 2);
        this.$timeoutMs = j;
    }
}
