package com.facebook.react.panelapp.requeststream;

import core.BinaryFunction;
import core.LambdaRunner;
import core.SuspendContinuation;
import core.SuspendLambdaBase;
import core.VoidResult;

/**
 * Suspend lambda launched by cancel, carrying the stream id and the owning module.
 */
public final class RequestStream$cancel$1 extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    public final double $streamId;
    public final RequestStream this$0;

    public RequestStream$cancel$1(RequestStream request, SuspendContinuation continuation, double streamId) {
        super(continuation, 2);
        this.$streamId = streamId;
        this.this$0 = request;
    }

    @Override
    public final SuspendContinuation<VoidResult> create(Object obj, SuspendContinuation<?> continuation) {
        double streamId = $streamId;
        RequestStream owner = this$0;
        return (SuspendContinuation<VoidResult>) (SuspendContinuation) new RequestStream$cancel$1(owner, continuation, streamId);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return LambdaRunner.createAndRun(continuation, coroutineScope, this);
    }
}
