/*
 * Creates one stream for an id that createStreamWithOverrides has already returned to JS. The body
 * suspends until the owner's auth info deferred completes, then blocks on the service future and
 * asks the service for a stream with the headers, body and instrumentation data. It passes a
 * newStream$1 handler, which forwards the stream's events. Under the streams lock it then settles
 * the race with RequestStream$cancel$1: if the id was cancelled meanwhile, the new stream is
 * cancelled rather than stored. The label field marks the single suspension point: 0 on first
 * entry, 1 when resumed with the AuthInfo.
 */
package com.facebook.react.panelapp.requeststream;

import app.core.FailureChecker;
import app.core.StringUtils;
import core.BinaryFunction;
import core.LambdaRunner;
import core.SuspendContinuation;
import core.SuspendLambdaBase;
import core.SuspendState;
import core.VoidResult;

import com.lorletix.presence.realtimeinfra.AuthInfo;
import com.lorletix.presence.realtimeinfra.IRequestStreamService;
import com.lorletix.presence.realtimeinfra.IStream;

public final class RequestStream$createStreamWithOverrides$1 extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    /**
     * JS already holds this id, so cancel or amend may arrive before the stream exists.
     */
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
        // Each launch gets a fresh copy carrying the same arguments.
        return (SuspendContinuation<VoidResult>) (SuspendContinuation) new RequestStream$createStreamWithOverrides$1(owner, customEventId, instrumentationData, headers, body, continuation, finalStreamId);
    }

    /**
     * Waits for the auth info and the connected service, then opens the stream and keeps it under
     * its id, or cancels it when its id was cancelled meanwhile. The stream's events reach JS
     * through newStream$1.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        RequestStream owner = this$0;
        if (label == 0) {
            FailureChecker.throwOnFailure(result);
            label = 1;
            // The await returns either the AuthInfo itself or COROUTINE_SUSPENDED; in the second
            // case this body is re-entered with label 1 and the AuthInfo as result.
            result = owner.authInfoDeferred.await(this);
            if (result == SuspendState.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (label == 1) {
            FailureChecker.throwOnFailure(result);
        } else {
            // A resume in any state other than 0 or 1 is an error.
            throw StringUtils.illegalState();
        }
        try {
            // get blocks this coroutine's thread until the future holds the service.
            IRequestStreamService service = owner.serviceFuture.get();
            IStream stream = service.createStream((AuthInfo) result, $headers, $body, $instrumentationData,
                    new RequestStream$createStreamWithOverrides$1$newStream$1(owner, $customEventId, $finalStreamId));
            boolean cancelled;
            synchronized (owner.streams) {
                // remove both tests and clears the mark in one step, so a cancelled id leaves
                // nothing behind in the set.
                cancelled = owner.cancelledIds.remove($finalStreamId);
                if (!cancelled) {
                    owner.streams.put($finalStreamId, stream);
                }
            }
            // JS cancelled this id while the stream was waiting for its auth info or service.
            if (cancelled) {
                // The stream is cancelled after the lock is released and is never put in the map.
                stream.cancel();
            }
        } catch (Exception e) {
            // A failure in the wait, the remote call or the lookup is rethrown with the id in the
            // message.
            throw new IllegalStateException("RequestStream: could not create stream " + $finalStreamId, e);
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return LambdaRunner.createAndRun(continuation, coroutineScope, this);
    }
}
