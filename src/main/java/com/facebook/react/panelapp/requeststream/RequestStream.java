/*
 * React Native module through which JS opens request streams on a remote IRequestStreamService and
 * sends data to them by numeric id. The constructor starts, on the module's own IO scope, a
 * deferred that builds the AuthInfo through fetchAuthInfo, and it launches one more task.
 * createStreamWithOverrides hands out the next id at once and launches a creation task that waits
 * on that AuthInfo and on serviceFuture. amend looks streams up in the shared map, while cancel
 * and invalidate tear them down. Events from each stream reach JS through emitEvent, which drops
 * them once invalidate has run.
 */
package com.facebook.react.panelapp.requeststream;

import app.core.AccessibilityHelper;
import core.AwaitAll;
import core.AwaitAllHandler;
import core.AwaitAllNode;
import app.core.BaseContinuation;
import app.core.BaseModule;
import core.CancellationHooks;
import app.core.CompatUtils;
import core.CompletionHooks;
import app.core.ContextOps;
import core.ContinuationOps;
import app.core.ContinuationStateD;
import app.core.CoroutineLauncher;
import app.core.CoroutineScopeCanceller;
import app.core.CoroutineStarter;
import app.core.CoroutineStateMachine;
import core.DefaultDispatcher;
import core.DeferredResult;
import core.DeferredTask;
import core.DispatcherBase;
import app.core.DispatcherHolder;
import core.EmptyContext;
import app.core.FailureChecker;
import app.core.FrameOwner;
import core.JobBase;
import core.JobLauncher;
import app.core.ObjectFactories;
import core.PendingState;
import app.core.Preconditions2;
import app.core.ReactContext2;
import core.ResumableContinuation;
import app.core.RootJob;
import app.core.ScopeUtils;
import core.ServiceKeys;
import app.core.SetFactory;
import app.core.StringUtils;
import core.SuspendContinuation;
import core.SuspendState;
import core.TaskContext;
import core.TaskScope;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import shaded.com.google.common.util.concurrent.SettableFuture;
import com.lorletix.presence.realtimeinfra.AuthInfo;
import com.lorletix.presence.realtimeinfra.IRequestStreamService;
import com.lorletix.presence.realtimeinfra.IStream;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ReactModule(name = "RequestStream")
public final class RequestStream extends BaseModule implements TurboModule, FrameOwner {

    /**
     * Context that emitEvent sends device events through.
     */
    public ReactContext2 reactContext;
    /**
     * Scope of every task this module starts, so cancelling it in invalidate stops them together.
     */
    public TaskScope coroutineScope;
    /**
     * Maps each id to its live stream and also serves as the lock for cancelledIds. The creation
     * task adds entries; cancel, termination events and invalidate remove them.
     */
    public Map<Long, IStream> streams;
    /**
     * Ids cancelled while their stream was still being created; the creation cancels the stream
     * as soon as it is made. Guarded by streams.
     */
    public final Set<Long> cancelledIds = new HashSet<>();
    /**
     * Volatile so that binder threads calling emitEvent see the flag that invalidate sets.
     */
    public volatile boolean invalidated;

    /**
     * One AuthInfo result shared by every creation task; it is computed once, and all streams
     * await the same value.
     */
    public DeferredResult<AuthInfo> authInfoDeferred;

    /**
     * Pre-incremented in createStreamWithOverrides, so the first id is 1 and ids are not reused
     * within one instance.
     */
    public long streamCounter = 0;

    public RequestStream(ReactContext2 context) {
        super(context);
        this.reactContext = context;
        this.streams = CompatUtils.newLinkedHashMap();
        DispatcherBase defaultDispatcher = DefaultDispatcher.INSTANCE;
        // The scope runs on the IO dispatcher under a new root job with no parent.
        this.coroutineScope = ScopeUtils.scope(DispatcherHolder.IO, new RootJob(null));

        // Fetch the auth info once, as a deferred started right away
        CoroutineStateMachine authTask = new CoroutineStateMachine(this, null, 10);
        EmptyContext emptyContext = EmptyContext.EMPTY;
        Integer start = CoroutineStarter.DEFAULT;
        TaskContext taskContext = ContextOps.newContext(emptyContext, coroutineScope);
        DeferredTask<AuthInfo> authDeferred = new DeferredTask<>(taskContext, true);
        // The auth task starts now, so a stream created later awaits a result that is already
        // running or finished.
        CoroutineLauncher.start(authDeferred, authDeferred, authTask);
        this.authInfoDeferred = authDeferred;

        // The future exists before the task below is launched, so a creation task started
        // afterwards has a future to block on.
        this.serviceFuture = new SettableFuture<>(0);
        JobLauncher.launchWith(
                start,
                emptyContext,
                new CoroutineStateMachine(this, null, 9),
                coroutineScope);
    }

    /**
     * Builds only the base module and leaves the stream fields unset, so the methods below need
     * the one-argument constructor.
     */
    public RequestStream(ReactContext2 context, int flags) {
        super(context);
    }

    // Suspending state machine that awaits both credentials and builds the AuthInfo
    public static final Object fetchAuthInfo(RequestStream stream, SuspendContinuation continuation) {
        ContinuationStateD continuationStateD;
        int flaggedLabel;
        // A ContinuationStateD with tag 2 and the top bit of label set is a frame being resumed.
        // The bit is cleared to recover the real label, for example 0x80000003 becomes 3; any
        // other continuation gets a new frame.
        if (continuation instanceof ContinuationStateD
                && (continuationStateD = (ContinuationStateD) continuation).tag == 2
                && ((flaggedLabel = continuationStateD.label) & 0x80000000) != 0) {
            continuationStateD.label = flaggedLabel - Integer.MIN_VALUE;
        } else {
            continuationStateD = new ContinuationStateD(stream, continuation, 2);
        }
        // On resume, spillTwo holds the value the suspended call produced.
        Object result = continuationStateD.spillTwo;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        int label = continuationStateD.label;
        if (label == 0) {
            FailureChecker.throwOnFailure(result);
            DeferredResult[] deferredArr = new DeferredResult[2];
            Object authKey = StringUtils.resolveKey(ServiceKeys.AUTH_KEY);
            Context context = stream.reactContext;
            context.getApplicationContext().getPackageName();
            context.getApplicationContext().getPackageName();
            TaskScope scope = stream.coroutineScope;
            CoroutineStateMachine tokenTask = new CoroutineStateMachine(authKey, null, 12);
            EmptyContext emptyContext = EmptyContext.EMPTY;
            // Two async tasks (state machines 12 and 11) are started on the module scope with the
            // resolved key; element 0 of the combined result comes from the first, element 1 from
            // the second.
            deferredArr[0] = CoroutineLauncher.async(emptyContext, tokenTask, scope);
            deferredArr[1] = CoroutineLauncher.async(emptyContext, new CoroutineStateMachine(authKey, null, 11), scope);
            continuationStateD.spillOne = null;
            // The label is set to 3 before suspending, so the resume lands in the branch that
            // reads the list of both results.
            continuationStateD.label = 3;
            // Waits for all the deferreds: each one is started and gets a completion node tied to
            // the cancellable continuation, and once both nodes exist they share one handler.
            AwaitAll awaitAll = new AwaitAll<>(deferredArr);
            ResumableContinuation resumable = ContinuationOps.cancellable(continuationStateD);
            DeferredResult[] pending = awaitAll.deferreds;
            AwaitAllNode[] nodes = new AwaitAllNode[2];
            int linkIndex = 0;
            int index = 0;
            while (true) {
                DeferredResult deferred = pending[index];
                JobBase job = (JobBase) deferred;
                int startResult;
                do {
                    startResult = JobBase.startInternal(ObjectFactories.jobState(job), job);
                } while (startResult != 0 && startResult != 1);
                AwaitAllNode node = new AwaitAllNode(awaitAll, resumable);
                node.handle = CompletionHooks.invokeOnCompletion(deferred, node, true);
                nodes[index] = node;
                if (++index >= 2) {
                    AwaitAllHandler handler = new AwaitAllHandler(awaitAll, nodes);
                    do {
                        AwaitAllNode linked = nodes[linkIndex];
                        AwaitAllNode.DISPOSER.set(linked, handler);
                    } while (++linkIndex < 2);
                    // A state other than PendingState means the continuation already completed
                    // while the nodes were being registered, so the handler is disposed at once;
                    // otherwise it is disposed if the wait is cancelled.
                    if (!(ResumableContinuation.STATE.get(resumable) instanceof PendingState)) {
                        handler.disposeAll();
                    } else {
                        CancellationHooks.invokeOnCancellation(handler, resumable);
                    }
                    // getResult gives the list directly when both tasks have finished, or
                    // COROUTINE_SUSPENDED.
                    result = resumable.getResult();
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                }
            }
        } else {
            if (label == 1) {
                FailureChecker.throwOnFailure(result);
                List list = (List) result;
                String str = AccessibilityHelper.stringAt(list, 0);
                String str2 = AccessibilityHelper.stringAt(list, 1);
                // Both strings must be present; a missing one makes the auth task fail with an
                // IllegalStateException.
                if (str == null || str2 == null) {
                    throw CompatUtils.newIllegalStateMessage("RequestStream: Failed to obtain auth credentials");
                }
                AuthInfo authInfo = new AuthInfo(0);
                authInfo.token = str;
                authInfo.authority = str2;
                authInfo.mode = 1;
                return authInfo;
            }
            if (label == 2) {
                FailureChecker.throwOnFailure(result);
                List list = (List) result;
                String str = AccessibilityHelper.stringAt(list, 0);
                String str2 = AccessibilityHelper.stringAt(list, 1);
                if (str == null || str2 == null) {
                    throw CompatUtils.newIllegalStateMessage("RequestStream: Failed to obtain auth credentials");
                }
                AuthInfo authInfo = new AuthInfo(0);
                authInfo.token = str;
                authInfo.authority = str2;
                authInfo.mode = 2;
                return authInfo;
            }
            if (label != 3) {
                throw StringUtils.illegalResumeState();
            }
            FailureChecker.throwOnFailure(result);
        }
        // Label 3 path, and also the path taken when both tasks finished without suspending:
        // element 0 becomes the token, element 1 the authority, and mode is 0.
        List list = (List) result;
        String str = AccessibilityHelper.stringAt(list, 0);
        String str2 = AccessibilityHelper.stringAt(list, 1);
        if (str == null || str2 == null) {
            throw CompatUtils.newIllegalStateMessage("RequestStream: Failed to obtain auth credentials");
        }
        AuthInfo authInfo = new AuthInfo(0);
        authInfo.token = str;
        authInfo.authority = str2;
        authInfo.mode = 0;
        return authInfo;
    }

    /**
     * Does nothing after invalidate or when there is no context. Otherwise it sends the array [id,
     * data], with the id cast to long and then turned into a string, so 7.0 becomes "7".
     * Exceptions are logged, not thrown, so a binder callback does not fail on the JS side.
     */
    public static final void emitEvent(final ReactContext2 ctx, final RequestStream stream, final String eventType, final String data, final double streamId) {
        if (stream.invalidated) return;
        if (ctx == null) return;

        try {
            final WritableNativeArray params = ObjectFactories.newWritableArray();
            params.pushString(String.valueOf((long) streamId));
            params.pushString(data);
            ctx.emitDeviceEvent(eventType, params);
        } catch (Exception e) {
            Log.e("RequestStream", "Error emitting event after teardown", e);
        }
    }

    /**
     * An id with no stream in the map, whether unknown, ended or still being created, is dropped
     * without error. Non-null data is sent as UTF-8 bytes, and null is passed on as null bytes.
     */
    @ReactMethod
    public final void amend(double streamId, String data) throws RemoteException {
        IStream stream = this.streams.get((long) streamId);
        if (stream == null) return;

        byte[] dataBytes = null;
        if (data != null) {
            Charset charset = StandardCharsets.UTF_8;
            dataBytes = Preconditions2.toBytes(data, charset);
        }
        stream.amend(dataBytes);
    }

    /**
     * Takes the same path as amend: the same lookup, the same encoding and the same stream.amend
     * call.
     */
    @ReactMethod
    public final void amendWithAck(double streamId, String data) throws RemoteException {
        IStream stream = this.streams.get((long) streamId);
        if (stream == null) return;

        byte[] dataBytes = null;
        if (data != null) {
            Charset charset = StandardCharsets.UTF_8;
            dataBytes = Preconditions2.toBytes(data, charset);
        }
        stream.amend(dataBytes);
    }

    /**
     * The lookup and cancel run on the module scope, and RequestStream$cancel$1 handles an id
     * whose stream is still being created.
     */
    @ReactMethod
    public final void cancel(double streamId) {
        TaskScope scope = coroutineScope;
        JobLauncher.launchScoped(new RequestStream$cancel$1(this, null, streamId), scope);
    }

    /**
     * Without overrides, customEventId is null, so events carry only their base names.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final double createStream(String headers, String body, String instrumentationData) {
        return createStreamWithOverrides(headers, body, instrumentationData, null);
    }

    /**
     * Synchronous, so JS gets the id as a number before the stream exists.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final double createStreamWithOverrides(String headers, String body, String instrumentationData, ReadableMap configOverrides) {
        final long streamId = ++streamCounter;

        // customEventId is used only when the key is present; its value is passed on unchanged.
        String customEventId =
                configOverrides != null && configOverrides.hasKey("customEventId")
                ? configOverrides.getString("customEventId")
                : null;

        TaskScope scope = coroutineScope;
        JobLauncher.launchScoped(
                new RequestStream$createStreamWithOverrides$1(this, customEventId, instrumentationData, headers, body, null, streamId),
                scope);
        return streamId;
    }

    @Override
    public final String getName() {
        return "RequestStream";
    }

    /** Re-enters fetchAuthInfo (tag 2) with its resumed frame. */
    @Override
    public Object resume(int tag, BaseContinuation frame) {
        return fetchAuthInfo(this, frame);
    }

    /**
     * The creation tasks block on this future for the service; it is created in the constructor
     * and set to null by invalidate.
     */
    public SettableFuture<IRequestStreamService> serviceFuture;

    @Override
    public final void invalidate() {
        // The flag is set first, so events from callbacks still running during teardown are
        // dropped by emitEvent.
        invalidated = true;

        // Cancelling the scope stops pending auth, creation and cancel tasks.
        CoroutineScopeCanceller.cancel(coroutineScope);

        // The values are copied before the map is cleared, so the loop does not walk the live map
        // while termination callbacks may remove entries.
        List<IStream> streamsToCancel = SetFactory.copyValues(this.streams.values());
        this.streams.clear();

        for (IStream stream : streamsToCancel) {
            try {
                IBinder binder = stream.asBinder();
                // Only streams whose binder is alive are cancelled; errors are logged per stream,
                // so one failure does not stop the rest.
                if (binder != null && binder.isBinderAlive()) {
                    stream.cancel();
                }
            } catch (Exception e) {
                Log.e("RequestStream", "Error cancelling stream during invalidate", e);
            }
        }

        serviceFuture = null;
    }
}
