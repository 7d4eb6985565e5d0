/*
 * Exposes video trimming and cached media download to JavaScript as promise-returning methods.
 * Trim and canTrim calls go to an external service through raw Binder transactions. When a proxy
 * is present and isBound is set, they run at once. Otherwise the request is parked in a single
 * pending slot under lock, a bind is started if needed, and a 5 second timeout runnable is posted.
 * The trim result comes back later through the callback Binder, which calls releaseService, while
 * media download methods delegate to the phMediaCache DownloadTask.
 */
package com.facebook.react.panelapp;

import app.core.BaseModule;
import app.core.BindTimeoutRunnable;
import app.core.BinderUtils;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.DownloadTask;
import app.core.ObjectFactories;
import app.core.PendingTrimOperation;
import app.core.PendingTrimRequest;
import app.core.PhMediaDownloadJob;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.NativeModuleBase;
import app.core.TrimmerDownloadConfig;
import app.core.TrimmerRequestFactory;
import app.core.TrimmerServiceConnection;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcel;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.metacam.ipc.IVideoTrimmerBinder$Stub$Proxy;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

@ReactModule(name = "VideoTrimmerModule")
public final class VideoTrimmerModule extends BaseModule implements TurboModule {
    /**
     * Flipped from true to false only through compareAndSet in releaseService, so concurrent
     * releases unbind at most once.
     */
    public AtomicBoolean isBound;
    /**
     * Volatile because it is read by React method calls and cleared in releaseService; callers
     * copy it into a local first, so a concurrent clear cannot null it mid-call.
     */
    public volatile IVideoTrimmerBinder$Stub$Proxy binderProxy;
    public PendingTrimRequest pendingTrim;
    /**
     * Guards pendingTrim and pendingCanTrim; each slot holds at most one waiting request.
     */
    public Object lock;
    public ReactContext2 reactContext;
    public Handler handler;
    /**
     * Posted for 5000 ms whenever a request has to wait for the binding, and removed by cancel.
     */
    public Runnable timeoutRunnable;
    public DownloadTask phMediaCache;
    public PendingTrimOperation pendingCanTrim;
    public TrimmerServiceConnection serviceConnection;

    public VideoTrimmerModule(ReactContext2 reactContext) {
        super(reactContext);
        Preconditions2.requireParam(reactContext, 0);
        this.reactContext = reactContext;
        this.isBound = ObjectFactories.newAtomicBoolean(false);
        this.lock = CompatUtils.newObject();
        this.handler = BooleanUtils.newHandler();
        this.timeoutRunnable = new BindTimeoutRunnable(this);
        TrimmerDownloadConfig config = new TrimmerDownloadConfig(this);
        TrimmerRequestFactory requestFactory = new TrimmerRequestFactory(this);
        this.phMediaCache = new DownloadTask(reactContext, requestFactory, config, "VideoTrimmerModule", 2);

        this.serviceConnection = new TrimmerServiceConnection(this, 1);
    }

    // Creates the module without setting up its state.
    public VideoTrimmerModule(ReactContext2 reactContext, int variant) {
        this(reactContext);
    }

    @ReactMethod
    public final void isPhMediaCached(
        final String mediaId,
        final boolean isPhoto,
        final Promise promise) {
        Preconditions2.requireFirstAndThirdParams(mediaId, promise);
        // isPhoto is unused
        BooleanUtils.resolveBoolean(this.phMediaCache.hasValidFile(this.phMediaCache.config.transform(mediaId, true)), promise);
    }

    @ReactMethod
    public final void getPhMediaFilePath(
        final String mediaId,
        final String fileName,
        final boolean isPhoto,
        final Promise promise) throws IOException {
        // isPhoto is unused
        Preconditions2.requireParam(mediaId, 0);
        Preconditions2.requireParams(fileName, 1, promise);
        // The local path is derived from fileName; if a valid file already exists there, the
        // promise resolves at once and no download starts.
        String cachedPath = this.phMediaCache.config.transform(fileName, true);
        
        if (this.phMediaCache.hasValidFile(cachedPath)) {
            promise.resolve(cachedPath);
            return;
        }
        
        // Otherwise earlier state on the shared task is released before this promise is stored on
        // it; the id returned by startDownload is given to the job along with the expected path
        // and the task tag.
        this.phMediaCache.releaseResources();
        this.phMediaCache.promise = promise;
        final long downloadId = this.phMediaCache.startDownload(mediaId, fileName, true);
        NativeModuleBase.attachCallback(this.phMediaCache, new PhMediaDownloadJob(promise, cachedPath, this.phMediaCache.tag, downloadId));
    }

    @ReactMethod
    public final void getSufficientStorageForDownload(final double requiredSize, final Promise promise) {
        Preconditions2.requireParam(promise, 1);
        // The external storage root must be non-null before it is passed, with the promise and
        // requiredSize, to checkStorage.
        File rootDirectory = Environment.getExternalStorageDirectory();
        Preconditions2.requireValue(rootDirectory);
        this.phMediaCache.checkStorage(promise, rootDirectory, requiredSize);
    }

    @ReactMethod
    public final void cancelDownloadPHMedia() {
        this.phMediaCache.cancel();
    }

    public static final void canTrimViaService(Promise promise, VideoTrimmerModule this$0, String inputPath) {
        // The field is read once, so the null check and the transaction use the same proxy even if
        // releaseService clears the field meanwhile.
        final IVideoTrimmerBinder$Stub$Proxy proxy = this$0.binderProxy;
        if (proxy == null) {
            promise.reject("SERVICE_NOT_BOUND", "VideoTrimmerService is not bound");
            return;
        }

        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result;

            try {
                data.writeInterfaceToken("com.lorletix.metacam.ipc.IVideoTrimmerBinder");
                data.writeString(inputPath);

                // Transaction 4 sends the interface token and input path; readException rethrows a
                // remote exception into the catch below, and a nonzero int means the input can be
                // trimmed.
                proxy.remote.transact(4, data, reply, 0);
                reply.readException();
                result = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }

            BooleanUtils.resolveBoolean(result, promise);
        } catch (Exception exception) {
            final String message = exception.getMessage();
            // An exception without a message gets a fixed fallback text, so reject always receives
            // a string.
            promise.reject("CAN_TRIM_EXCEPTION", message == null ? "Unknown error during canTrim" : message);
        }
    }

    @ReactMethod
    public final void canTrim(String inputPath, Promise promise) {
        Preconditions2.requireFirstTwoParams(inputPath, promise);

        // The fast path needs both a proxy and the bound flag; if either is missing, the request
        // waits for the service.
        if (this.binderProxy != null && this.isBound.get()) {
            canTrimViaService(promise, this, inputPath);
            return;
        }

        synchronized (this.lock) {
            // Only one canTrim may wait; a second call while one is parked is rejected rather than
            // replacing the first.
            if (this.pendingCanTrim != null) {
                promise.reject("CAN_TRIM_BUSY", "A canTrim operation is already pending");
                return;
            }

            this.pendingCanTrim = new PendingTrimOperation(inputPath, promise);
        }

        // If the flag is already set but no proxy exists yet, no new bind is started and the
        // request just waits with the timeout.
        if (!this.isBound.get()) {
            Intent intent = new Intent();
            BooleanUtils.setClassName(intent, "com.lorletix.metacam", "com.lorletix.metacam.videotrimmer.VideoTrimmerService");
            boolean bound = this.reactContext.bindService(intent, this.serviceConnection,
                    Context.BIND_AUTO_CREATE);

            if (!bound) {
                synchronized (this.lock) {
                    // The slot is cleared before rejecting, so a later call is not refused as
                    // busy.
                    this.pendingCanTrim = null;
                }
                promise.reject("SERVICE_NOT_FOUND", "Could not bind to VideoTrimmerService");
                return;
            }
        }

        // The delay is in milliseconds, so the timeout runnable runs 5 seconds after the request
        // was parked unless cancel removes it first.
        this.handler.postDelayed(this.timeoutRunnable, 5000L);
    }

    public static final void releaseService(VideoTrimmerModule this$0) {
        // compareAndSet makes this idempotent: the first caller unbinds and clears the proxy, and
        // later calls from the callback, a failed trim or invalidate do nothing.
        if (this$0.isBound.compareAndSet(true, false)) {
            try {
                this$0.reactContext.unbindService(this$0.serviceConnection);
            } catch (Exception ignored) {
                // Service may already be unbound
            }
            // The proxy is cleared only on the release that actually unbound, so a call made while
            // unbound leaves the field untouched.
            this$0.binderProxy = null;
        }
    }

    public static final void trimViaService(Promise promise, VideoTrimmerModule this$0, String inputPath, String outputPath, double startTimeSeconds, double endTimeSeconds) {
        final IVideoTrimmerBinder$Stub$Proxy proxy = this$0.binderProxy;
        if (proxy == null) {
            promise.reject("SERVICE_NOT_BOUND", "VideoTrimmerService is not bound");
            return;
        }

        // Seconds become milliseconds truncated toward zero; for example 1.5 becomes 1500 and
        // 2.0004 becomes 2000.
        final long startTimeMs = (long)(startTimeSeconds * 1000.0);
        final long endTimeMs = (long)(endTimeSeconds * 1000.0);

        // Each trim gets its own callback object carrying this promise, so the result transaction
        // settles the right caller.
        final VideoTrimmerModule$executeTrim$callback$1 callback = new VideoTrimmerModule$executeTrim$callback$1(promise, this$0);

        try {
            // Ask the service for its API version; use the older call if that fails
            boolean useNewerApi;
            try {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int apiVersion;
                try {
                    data.writeInterfaceToken("com.lorletix.metacam.ipc.IVideoTrimmerBinder");
                    // Transaction 6 returns an int version; any failure, including a remote
                    // exception rethrown by readException, is caught just below and selects the
                    // older call.
                    proxy.remote.transact(6, data, reply, 0);
                    reply.readException();
                    apiVersion = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // For example, version 1 selects the older call, while version 2 or 3 selects the
                // newer one.
                useNewerApi = apiVersion >= 2;
            } catch (Exception e) {
                useNewerApi = false;
            }

            if (useNewerApi) {
                // API version 2 and above also take the output path
                Parcel data2 = Parcel.obtain();
                Parcel reply2 = Parcel.obtain();
                try {
                    data2.writeInterfaceToken("com.lorletix.metacam.ipc.IVideoTrimmerBinder");
                    data2.writeString(inputPath);
                    data2.writeLong(startTimeMs);
                    data2.writeLong(endTimeMs);
                    data2.writeString(outputPath);
                    data2.writeStrongInterface(callback);
                    // Only a remote exception is checked here; the promise is not settled now but
                    // later by the callback when the service reports success or failure.
                    proxy.remote.transact(5, data2, reply2, 0);
                    reply2.readException();
                } finally {
                    reply2.recycle();
                    data2.recycle();
                }
                return;
            }

            // Older services: trim without an output path
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.lorletix.metacam.ipc.IVideoTrimmerBinder");
                data.writeString(inputPath);
                data.writeLong(startTimeMs);
                data.writeLong(endTimeMs);
                data.writeStrongInterface(callback);

                // The older call has no output path and goes through BinderUtils.transact with
                // code 1 instead of reading the reply inline.
                BinderUtils.transact(proxy.remote, data, reply, 1);
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception exception) {
            // A failure in either trim call rejects here and releases the binding, so the next
            // request finds no proxy and binds again.
            final String message = exception.getMessage();
            promise.reject("TRIM_EXCEPTION", message == null ? "Unknown error during trim" : message);
            VideoTrimmerModule.releaseService(this$0);
        }
    }

    @ReactMethod
    public final void trim(String inputPath, double startTimeSeconds, double endTimeSeconds, String outputPath, Promise promise) {
        Preconditions2.requireParams(inputPath, 0, outputPath);
        Preconditions2.requireParam(promise, 4);

        if (this.binderProxy != null && this.isBound.get()) {
            // Binder is bound - execute trim immediately
            trimViaService(promise, this, inputPath, outputPath, startTimeSeconds, endTimeSeconds);
        } else {
            synchronized (this.lock) {
                // The same single-slot rule as canTrim applies: a trim already waiting makes this
                // one fail with TRIM_BUSY.
                if (this.pendingTrim != null) {
                    promise.reject("TRIM_BUSY", "A trim operation is already pending");
                    return;
                }

                this.pendingTrim = new PendingTrimRequest(inputPath, startTimeSeconds, endTimeSeconds, outputPath, promise);
            }

            if (!this.isBound.get()) {
                Intent intent = new Intent();
                BooleanUtils.setClassName(intent, "com.lorletix.metacam", "com.lorletix.metacam.videotrimmer.VideoTrimmerService");
                boolean bound = this.reactContext.bindService(intent, this.serviceConnection,
                        Context.BIND_AUTO_CREATE);

                if (!bound) {
                    synchronized (this.lock) {
                        this.pendingTrim = null;
                    }
                    promise.reject("SERVICE_NOT_FOUND", "Could not bind to VideoTrimmerService");
                    return;
                }
            }

            this.handler.postDelayed(this.timeoutRunnable, 5000L);
        }
    }

    @ReactMethod
    public final void cancel() {
        // The timeout is removed first, so it does not run after the waiting requests are rejected
        // here.
        this.handler.removeCallbacks(this.timeoutRunnable);

        synchronized (this.lock) {
            // Waiting requests are rejected with TRIM_CANCELLED and their slots cleared; a trim
            // already handed to the service is not settled here, and its promise is left to the
            // callback.
            if (this.pendingTrim != null && this.pendingTrim.promise != null) {
                this.pendingTrim.promise.reject("TRIM_CANCELLED", "Trim operation was cancelled");
            }
            this.pendingTrim = null;

            if (this.pendingCanTrim != null && this.pendingCanTrim.promise != null) {
                this.pendingCanTrim.promise.reject("TRIM_CANCELLED", "Trim operation was cancelled");
            }
            this.pendingCanTrim = null;
        }

        try {
            IVideoTrimmerBinder$Stub$Proxy proxy = this.binderProxy;
            if (proxy != null) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.lorletix.metacam.ipc.IVideoTrimmerBinder");
                    // Transaction 2 is sent only when a proxy exists, and any failure here is
                    // swallowed.
                    BinderUtils.transact(proxy.remote, data, reply, 2);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        } catch (Exception exception) {
            // Service may have disconnected
        }
    }

    @Override
    public final void invalidate() {
        // cancel runs before releaseService because it needs binderProxy to still be set to
        // message the service; releaseService then clears it.
        this.cancel();
        this.phMediaCache.onModuleInvalidated();
        VideoTrimmerModule.releaseService(this);
    }

    @Override
    public final String getName() {
        return "VideoTrimmerModule";
    }
}
