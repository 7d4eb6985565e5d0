/*
 * Runs one cancel request from RequestStream.cancel on the module's coroutine scope. Under the
 * streams lock it removes the stream for the id from the shared map; if the id is not there, it
 * records the id in cancelledIds instead, and the creation task cancels that stream once it is
 * made. The creation task uses the same lock for its own check and insert, so whichever of the two
 * runs second sees what the first did.
 */
package com.facebook.react.panelapp.requeststream;

import app.core.FailureChecker;
import core.BinaryFunction;
import core.LambdaRunner;
import core.SuspendContinuation;
import core.SuspendLambdaBase;
import core.VoidResult;

import android.os.RemoteException;

import com.lorletix.presence.realtimeinfra.IStream;

public final class RequestStream$cancel$1 extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    /**
     * The id as JS passed it, a double; it is cast to long for every map and set lookup, so 3.0
     * finds stream 3.
     */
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
        // Each launch gets a fresh copy carrying the same owner and id.
        return (SuspendContinuation<VoidResult>) (SuspendContinuation) new RequestStream$cancel$1(owner, continuation, streamId);
    }

    /** Cancels the stream of this id, or marks it for cancelling while it is being created. */
    @Override
    public final Object invokeSuspend(Object result) {
        FailureChecker.throwOnFailure(result);
        IStream stream;
        synchronized (this$0.streams) {
            stream = this$0.streams.remove((long) $streamId);
            // A stream still being created is cancelled by its creation once it is made.
            if (stream == null) {
                this$0.cancelledIds.add((long) $streamId);
            }
        }
        // The remote cancel runs after the lock is released, so the binder call does not hold the
        // streams lock.
        if (stream != null) {
            try {
                stream.cancel();
            } catch (RemoteException e) {
                // The checked RemoteException is rethrown unchecked, which fails this coroutine.
                throw new IllegalStateException("RequestStream: could not cancel stream", e);
            }
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return LambdaRunner.createAndRun(continuation, coroutineScope, this);
    }
}
