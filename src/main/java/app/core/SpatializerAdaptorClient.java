package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Surface;


/**
 * Binds to the spatializer adaptor service, hands it the output surface and passes the
 * adaptor surface it returns to the callback.
 */
public final class SpatializerAdaptorClient extends MessengerServiceClient {
    /**
     * Simple class name, also used as the log tag by PropertyUpdateTask.
     */
    public static final String LOG_TAG = ObjectFactories.classReference(SpatializerAdaptorClient.class).getSimpleName();

    public final Surface outputSurface;
    public final Function1<Surface, ?> surfaceCallback;
    public final boolean isVideo;
    public final Integer depthMapDefaultValue;

    /**
     * Only fields are set here. The request is built and sent later on the main looper, and any
     * failure there releases the client, which reports null to surfaceCallback.
     */
    public SpatializerAdaptorClient(
            Context context,
            Surface surface,
            Integer depthMapDefaultValue,
            Integer adaptationType,
            Function1<Surface, ?> surfaceCallback,
            int videoFlags,
            boolean fallbackVideo
    ) {
        // Bit 0x200 selects the default service type, bit 8 forces video mode
        super(context, Looper.getMainLooper(), ((videoFlags & 0x200) != 0) ? AppConstants.DEFAULT_SERVICE_TYPE : adaptationType);
        this.outputSurface = surface;
        this.surfaceCallback = surfaceCallback;
        this.isVideo = (videoFlags & 8) != 0 || fallbackVideo;
        this.depthMapDefaultValue = depthMapDefaultValue;
        this.runOnLooper(new Runnable() {
            @Override
            public final void run() {
                try {
                    Surface surface = outputSurface;
                    // A surface that is already invalid fails fast. The outer catch logs it and
                    // calls release().
                    if (!surface.isValid()) throw CompatUtils.newIllegalArgumentMessage("outputSurface must be valid");
                    // Build the request for the output surface
                    Bundle bundle = ObjectFactories.newBundle();
                    bundle.putParcelable("output_surface", surface);
                    bundle.putBoolean("is_video", isVideo);
                    bundle.putBoolean("is_multi_view", false);
                    Number defaultValue = SpatializerAdaptorClient.this.depthMapDefaultValue;
                    // When depthMapDefaultValue is null the key is left out entirely rather than
                    // sent with a placeholder value.
                    if (defaultValue != null) bundle.putInt("depth_map_default_value", defaultValue.intValue());

                    // What code 5 is also the only code handleMessage accepts, carrying the
                    // adaptor surface back.
                    Message response = Message.obtain(null, 5);
                    response.setData(bundle);

                    // Send to the service, or queue and bind when not connected yet
                    response.replyTo = clientMessenger;
                    // A null serviceMessenger means not yet bound. The request waits in
                    // pendingMessages. If bindService throws, the queue is cleared and the inner
                    // catch calls release(), which reports null to the callback.
                    Messenger messenger = serviceMessenger;
                    if (messenger == null) {
                        pendingMessages.add(response);
                        try {
                            SpatializerAdaptorClient.this.context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to start service", e);
                            pendingMessages.clear();
                            release();
                        }
                    } else {
                        messenger.send(response);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Failed to create surface adaptor", e);
                    release();
                }
            }
        });
    }

    /**
     * Runs a property update on the client's looper.
     */
    public final void post(Runnable task) {
        runOnLooper(task);
    }

    // Property 1 is the disparity, 6 the dilation ratio; callers already run these on the looper.
    public final void setDisparity(float disparity) {
        new PropertyUpdateTask(this, disparity, 1).run();
    }

    public final void setDilationRatio(float dilationRatio) {
        new PropertyUpdateTask(this, dilationRatio, 6).run();
    }

    @Override
    public final void release() {
        // Runs on the looper like the request. The released check stops a second call from
        // notifying the callback again. Null goes to the callback before super.release() so the
        // receiver drops the adaptor surface first.
        this.runOnLooper(new Runnable() {
            @Override
            public final void run() {
                if (!released) {
                    String tag = LOG_TAG;
                    surfaceCallback.invoke(null);
                    SpatializerAdaptorClient.super.release();
                }
            }
        });
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only code 5 is handled. Code 8, a frame metrics reply, and any other code are logged and
        // ignored, and neither releases the client.
        int what = msg.what;
        if (what != 5) {
            Log.w(LOG_TAG, what != 8 ? BooleanUtils.appendInt("Unknown message type: ", CompatUtils.newStringBuilder(), what) : "Received frame metrics response but no callback was registered");
            return;
        }

        try {
            Surface surface = msg.getData().getParcelable("adaptor_surface", Surface.class);
            // A reply without adaptor_surface counts as cancellation. The catch below then
            // releases, which passes null to the callback.
            if (surface == null) throw CompatUtils.newIllegalStateMessage("Surface adaptor cancelled");
            surfaceCallback.invoke(surface);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            release();
        }
    }

}
