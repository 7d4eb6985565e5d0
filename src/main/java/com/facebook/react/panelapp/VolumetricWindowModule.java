/*
 * Clips the current activity's volumetric window to a rectangle given as fractions of the window
 * size, either at once or animated, and can also clear the clip or report the window size. The
 * last requested rectangle is kept in clipRect, which is both the start point of the next
 * animation and what applyClipRect writes. Each clipping method first calls cancelClipAnimation,
 * so at most one stored animator and one pending promise exist at a time. An animator is started
 * and cancelled through tasks handed to CaptureRegistry. Its listeners receive this module, the
 * start and target values, and the clip count of the call that created them.
 */
package com.facebook.react.panelapp;

import app.core.ActivityLookup;
import app.core.AtomicFactory;
import app.core.BaseModule;
import core.CancelAnimatorTask;
import app.core.CaptureRegistry;
import core.ClipAnimationListener;
import core.ClipRect;
import core.ClipUpdateListener;
import app.core.CompatUtils;
import app.core.ConfigManagerHolder;
import app.core.ConfigProvider;
import app.core.LogUtils;
import core.Numbers;
import app.core.Pair2;
import app.core.ReactContext2;
import core.StartAnimatorTask;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import horizonos.app.ActivityExt;
import horizonos.app.volumetricwindow.VolumetricWindowManager;
import horizonos.app.volumetricwindow.VolumetricWindowTransaction;
import horizonos.view.VolumetricWindowToken;

@ReactModule(name = VolumetricWindowModule.NAME)
public final class VolumetricWindowModule extends BaseModule implements TurboModule {
    // Incremented for every started clip animation
    public volatile long clipCount;
    /**
     * Holds the promise of the running animateLayerClipping call; it is rejected with
     * ANIMATION_CANCELLED when another clipping call supersedes it.
     */
    public volatile Promise pendingPromise;
    public volatile ValueAnimator clipAnimator;
    /**
     * Holds the current clip as fractions of the window (left, top, width, height), starting as
     * the full window (0, 0, 1, 1).
     */
    public volatile ClipRect clipRect;

    public VolumetricWindowModule(ReactContext2 reactContext) {
        super(reactContext);
        this.clipRect = new ClipRect(0.0, 0.0, 1.0, 1.0);
    }

    public VolumetricWindowModule(ReactContext2 reactContext, int marker) {
        // The marker argument is not read.
        this(reactContext);
    }

    @Override
    public final String getName() {
        return NAME;
    }

    public static final String NAME = "VolumetricWindowModule";

    /**
     * A blocking synchronous call that returns the window's width and height in pixels as doubles.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final WritableMap getWindowDimensions() {
        WritableMap result = CompatUtils.newWritableMap();
        Pair2<Integer, Integer> xy = this.getWindowSize();
        result.putDouble("width", AtomicFactory.toDouble(xy.first));
        result.putDouble("height", AtomicFactory.toDouble(xy.second));
        return result;
    }

    // Window size in pixels, or zeros when it cannot be read
    private final Pair2<Integer, Integer> getWindowSize() {
        Pair2<Integer, Integer> result;

        Activity activity = ActivityLookup.activityOf(this);
        Integer zero = Numbers.zero();
        // A missing activity, or any exception while reading the decor view, yields (0, 0);
        // applyClipRect skips cropping when either side is 0.
        if (activity == null) {
            result = new Pair2<>(zero, zero);
            return result;
        }

        try {
            View decorView = AtomicFactory.getDecorView(activity);

            // Decor view width and height are 0 before layout, which also results in no crop.
            int windowWidth = decorView.getWidth();
            int windowHeight = decorView.getHeight();
            result = Pair2.of(windowWidth, windowHeight);
            return result;
        } catch (Exception e) {
            String message = "Failed to get window dimensions: ";
            LogUtils.logError(message, NAME, e);
            result = new Pair2<>(zero, zero);
        }

        return result;
    }

    private final void cancelClipAnimation() {
        // The fields are read into locals and then cleared, so a repeated call finds nothing left
        // to cancel or reject.
        ValueAnimator animator = this.clipAnimator;
        Promise promise = this.pendingPromise;
        if (animator != null) {
            CancelAnimatorTask task = new CancelAnimatorTask(animator);
            // The cancel itself runs through a CancelAnimatorTask handed to CaptureRegistry, while
            // the field is cleared at once.
            CaptureRegistry.capture(task);
            animator = null;
            this.clipAnimator = animator;
        }

        if (promise != null) {
            String code = "ANIMATION_CANCELLED";
            String message = "Animation was superseded";
            promise.reject(code, message);
        }

        promise = null;
        this.pendingPromise = promise;
    }

    @ReactMethod
    public final void applyLayerClipping(double left, double top, double width, double height, String activityName) {
        // Setting a clip directly stops any running animation first and rejects its promise.
        this.cancelClipAnimation();

        // Each value is clamped on its own: left and top to [0, 1], and width and height to [0.01,
        // 1].
        if (left < 0.0) {
            left = 0.0;
        } else if (left > 1.0) {
            left = 1.0;
        }

        if (top < 0.0) {
            top = 0.0;
        } else if (top > 1.0) {
            top = 1.0;
        }

        double minWidth = 0.01;

        if (width < minWidth) {
            width = minWidth;
        } else if (width > 1.0) {
            width = 1.0;
        }

        if (height < minWidth) {
            height = minWidth;
        } else if (height > 1.0) {
            height = 1.0;
        }

        applyClipRect(this, left, top, width, height);
    }

    @ReactMethod
    public final void animateLayerClipping(double left, double top, double width, double height, double duration, String activityName, Promise promise) {
        // Cancelling before storing the new promise keeps this call from rejecting its own
        // promise.
        this.cancelClipAnimation();
        this.pendingPromise = promise;

        // The count taken after the increment is handed to ClipAnimationListener together with
        // this module.
        this.clipCount += 1L;
        long selfClipCount = this.clipCount;

        // Start values come from clipRect as it stands now, read before the targets are clamped.
        ClipRect clipRect = this.clipRect;
        double startLeft = clipRect.left;
        double startTop = clipRect.top;
        double startWidth = clipRect.width;
        double startHeight = clipRect.height;

        if (left < 0.0) {
            left = 0.0;
        } else if (left > 1.0) {
            left = 1.0;
        }

        if (top < 0.0) {
            top = 0.0;
        } else if (top > 1.0) {
            top = 1.0;
        }

        // Targets are clamped with the same bounds as in applyLayerClipping.
        double minWidth = 0.01;

        if (width < minWidth) {
            width = minWidth;
        } else if (width > 1.0) {
            width = 1.0;
        }

        if (height < minWidth) {
            height = minWidth;
        } else if (height > 1.0) {
            height = 1.0;
        }

        // The animator runs from 0 to 1, and ClipUpdateListener is built with each side's start
        // and target values.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        // The duration is in milliseconds and truncated by the cast, so 250.9 becomes 250. A
        // negative value makes ValueAnimator throw IllegalArgumentException.
        valueAnimator.setDuration((long) duration);

        double interpolatorFactor;
        try {
            // The deceleration factor comes from the config provider and is clamped to [0.1, 10],
            // so a configured 20 becomes 10. With no provider, or any exception during lookup, it
            // falls back to 1.5.
            ConfigProvider module = ConfigManagerHolder.getInstance(ActivityLookup.reactContextOf(this));
            if (module != null) {
                interpolatorFactor = module.getDouble("vr_capture_media_sharing_2026:ftc_clip_interpolator_factor");
                if (interpolatorFactor < 0.1) {
                    interpolatorFactor = 0.1;
                } else if (interpolatorFactor > 10.0) {
                    interpolatorFactor = 10.0;
                }
            } else {
                interpolatorFactor = 1.5;
            }
        } catch (Exception e) {
            interpolatorFactor = 1.5;
        }

        valueAnimator.setInterpolator(new DecelerateInterpolator((float) interpolatorFactor));

        ClipUpdateListener animatorListener = new ClipUpdateListener(this, startLeft, left, startTop, top, startWidth, width, startHeight, height);
        valueAnimator.addUpdateListener(animatorListener);

        ClipAnimationListener animationListener = new ClipAnimationListener(this, selfClipCount);
        valueAnimator.addListener(animationListener);

        // The animator is stored before it starts so that a later clipping call can cancel it; the
        // start itself runs through a StartAnimatorTask handed to CaptureRegistry.
        this.clipAnimator = valueAnimator;

        StartAnimatorTask dispatcher = new StartAnimatorTask(valueAnimator);
        CaptureRegistry.capture(dispatcher);
    }

    @ReactMethod
    public final void stopLayerClippingAnimation() {
        this.cancelClipAnimation();
    }

    @ReactMethod
    public final void clearLayerClipping(String activityName) {
        this.cancelClipAnimation();
        // The stored rectangle is reset to the full window even when the transaction below cannot
        // be applied, so the next animation starts from full size.
        ClipRect defaultClipRect = new ClipRect(0.0, 0.0, 1.0, 1.0);
        this.clipRect = defaultClipRect;

        VolumetricWindowManager volumetricWindowManager = this._getVolumetricWindowManager();
        VolumetricWindowToken volumetricWindowToken = this._getVolumetricWindowToken();

        if (volumetricWindowManager != null && volumetricWindowToken != null) {
            String message;
            try {
                // A null crop removes any crop from the window.
                VolumetricWindowTransaction transaction = new VolumetricWindowTransaction.Builder(volumetricWindowToken).setCrop(null).build();
                volumetricWindowManager.applyTransaction(transaction);
                return;
            } catch (Exception e) {
                message = "Failed to clear layer clipping: ";
                LogUtils.logError(message, NAME, e);
                return;
            }
        }

        // Reached only when the manager or token is null, because both success and failure of the
        // transaction return earlier.
        String message = "clearLayerClipping: VolumetricWindowManager or token is null";
        Log.e(NAME, message);
    }

    /**
     * Stores the rectangle first, so clipRect changes even when no crop is applied, then converts
     * the fractions to a pixel Rect and applies it in a transaction. Example: a 1000 x 800 window
     * with left 0.25, top 0.5, width 0.5 and height 0.25 gives Rect(250, 400, 750, 600), with each
     * edge truncated by the int cast.
     */
    public static final void applyClipRect(VolumetricWindowModule instance, double left, double top, double width, double height) {
        ClipRect clipRect = new ClipRect(left, top, width, height);
        instance.clipRect = clipRect;

        ReactContext2 reactContext2 = instance.reactContext;
        Context context = ActivityLookup.currentActivity(reactContext2);
        String message;
        if (context == null) {
            message = "getVolumetricWindowManager: Activity is null";
        } else {
            VolumetricWindowManager volumetricWindowManager = context.getSystemService(VolumetricWindowManager.class);
            // A missing window manager or token, or a zero window side, returns without logging;
            // only a missing activity is logged.
            if (volumetricWindowManager == null) {
                return;
            }
            Activity activity = ActivityLookup.currentActivity(reactContext2);
            if (activity != null) {
                VolumetricWindowToken volumetricWindowToken = ActivityExt.getVolumetricWindowToken(activity);
                if (volumetricWindowToken != null) {
                    Pair2<Integer, Integer> windowSize = instance.getWindowSize();

                    if (AtomicFactory.toDouble(windowSize.first) > 0 && AtomicFactory.toDouble(windowSize.second) > 0) {
                        int cropLeft = (int) (left * Numbers.toPrimitive(windowSize.first));
                        int cropTop = (int) (top * Numbers.toPrimitive(windowSize.second));
                        int cropRight = (int) ((left + width) * Numbers.toPrimitive(windowSize.first));
                        int cropBottom = (int) ((top + height) * Numbers.toPrimitive(windowSize.second));

                        try {
                            VolumetricWindowTransaction.Builder builder = new VolumetricWindowTransaction.Builder(volumetricWindowToken);
                            Rect cropRect = new Rect(cropLeft, cropTop, cropRight, cropBottom);
                            VolumetricWindowTransaction transaction = builder.setCrop(cropRect).build();
                            volumetricWindowManager.applyTransaction(transaction);
                            return;
                        } catch (Exception e) {
                            message = "Failed to apply clip values: ";
                            LogUtils.logError(message, NAME, e);
                            return;
                        }
                    }
                }
                return;
            }
            message = "getVolumetricWindowToken: Activity is null";
        }
        Log.e(NAME, message);
    }

    /*
     * Gets the VolumetricWindowManager from the current activity.
     */
    private VolumetricWindowManager _getVolumetricWindowManager() {
        // Returns null and logs when there is no current activity; otherwise it returns whatever
        // getSystemService yields, which may also be null.
        VolumetricWindowManager manager = null;
        ReactContext2 reactContext2 = this.reactContext;

        Context context = ActivityLookup.currentActivity(reactContext2);
        String message;
        if (context == null) {
            message = "getVolumetricWindowManager: Activity is null";
            Log.e(NAME, message);
        } else {
            Class<VolumetricWindowManager> cls = VolumetricWindowManager.class;
            manager = context.getSystemService(cls);
        }
        return manager;
    }

    // Method grab token for the current app
    private VolumetricWindowToken _getVolumetricWindowToken() {
        // Returns null and logs when there is no current activity.
        VolumetricWindowToken token = null;
        ReactContext2 reactContext2 = this.reactContext;
        Activity activityToken = ActivityLookup.currentActivity(reactContext2);
        if (activityToken == null) {
            Log.e(NAME, "getVolumetricWindowToken: Activity is null");
        } else {
            token = ActivityExt.getVolumetricWindowToken(activityToken);
        }
        return token;
    }
}
