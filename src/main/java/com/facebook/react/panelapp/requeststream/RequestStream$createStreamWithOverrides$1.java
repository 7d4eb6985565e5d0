package com.facebook.react.panelapp.requeststream;

import core.BinaryFunction;
import core.LambdaRunner;
import core.SuspendContinuation;
import core.SuspendLambdaBase;
import core.VoidResult;

/**
 * Suspend lambda that creates the stream for an id already returned to JS. It captures the
 * headers, body, instrumentation data and customEventId.
 */
public final class RequestStream$createStreamWithOverrides$1 extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    public final long $finalStreamId;
    public final String $customEventId;
    public final RequestStream this$0;
    public final String $instrumentationData;
    public final String $headers;
    public final String $body;

    public RequestStream$createStreamWithOverrides$1(RequestStream request, String customEventId, String instrumentationData, String headers, String body, SuspendContinuation continuation, long finalStreamId) {
        super(continuation, 2);
        this.$finalStreamId = finalStreamId;
        this.$customEventId = customEventId;
        this.this$0 = request;
        this.$instrumentationData = instrumentationData;
        this.$headers = headers;
        this.$body = body;
    }

    @Override
    public final SuspendContinuation<VoidResult> create(Object obj, SuspendContinuation<?> continuation) {
        long finalStreamId = $finalStreamId;
        String customEventId = $customEventId;
        RequestStream owner = this$0;
        String instrumentationData = $instrumentationData;
        String headers = $headers;
        String body = $body;
        return (SuspendContinuation<VoidResult>) (SuspendContinuation) new RequestStream$createStreamWithOverrides$1(owner, customEventId, instrumentationData, headers, body, continuation, finalStreamId);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return LambdaRunner.createAndRun(continuation, coroutineScope, this);
    }
}
