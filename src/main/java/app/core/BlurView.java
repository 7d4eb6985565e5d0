package app.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.facebook.react.bridge.ReadableMap;

/**
 * A view of the Blur component: a root whose content is blurred, or a mask that marks a region of
 * a root (by the same contextLabel) to show blurred.
 */
public abstract class BlurView extends ContextView {
    public static final boolean blurSupported = Build.VERSION.SDK_INT >= 31;
    public final BlurViewFactory factory;
    public final RectF bounds = new RectF();
    public float radius;
    public float blurOpacity = 1.0F;
    public String contextLabel;
    public boolean enableOpacityIsolation;
    public float maskBorderRadius;
    public ProgressiveBlurEffect progressiveBlur;
    public Shader.TileMode tileMode = Shader.TileMode.CLAMP;

    public BlurView(Context context, BlurViewFactory factory) {
        super(context);
        this.factory = factory;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), maskBorderRadius);
            }
        });
    }

    public void setContextLabel(String contextLabel) {
        this.contextLabel = contextLabel;
    }

    /** Drops the view's place in its context when its manager drops the view. */
    public abstract void onDrop();

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBlurOpacity(float blurOpacity) {
        this.blurOpacity = blurOpacity;
        invalidate();
    }

    /** Isolation draws the view through its own layer, so its opacity applies to it as a whole. */
    public void setEnableOpacityIsolation(boolean enabled) {
        this.enableOpacityIsolation = enabled;
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    public void setMaskBorderRadius(float radius) {
        this.maskBorderRadius = DensityUtil.dpToPx(radius);
        setClipToOutline(radius > 0.0F);
        invalidateOutline();
    }

    /** {direction, start, end}; null removes the progressive blur. */
    public void setProgressiveConfig(ReadableMap config) {
        this.progressiveBlur = config == null ? null : new ProgressiveBlurEffect(
                config.hasKey("direction") ? config.getString("direction") : null,
                config.hasKey("start") ? (float) config.getDouble("start") : 0.0F,
                config.hasKey("end") ? (float) config.getDouble("end") : 1.0F);
        invalidate();
    }

    public void setTileMode(Shader.TileMode tileMode) {
        this.tileMode = tileMode;
        invalidate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        bounds.set(0.0F, 0.0F, width, height);
    }

    /** Maps the view's bounds to the screen. */
    public Matrix getTransformMatrix() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        Matrix matrix = new Matrix(getMatrix());
        matrix.postTranslate(location[0], location[1]);
        return matrix;
    }
}
