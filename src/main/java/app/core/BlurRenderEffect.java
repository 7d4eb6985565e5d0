/*
 * Exposes a blur view's radius, transform matrix, bounds and opacity, and builds the platform
 * RenderEffect for it. The result is null when blur is unsupported, a progressive effect when the
 * view has one, and a uniform blur otherwise.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurRenderEffect {
    public final Shader.TileMode tileMode;
    public final BlurViewBase blurView;

    public BlurRenderEffect(Shader.TileMode tileMode, BlurViewBase blurViewBase) {
        Preconditions2.checkNotNullParameter(tileMode, 1);
        this.blurView = blurViewBase;
        this.tileMode = tileMode;
    }

    public final float getRadius() {
        return this.blurView.radius;
    }

    public final Matrix getMatrix() {
        return this.blurView.getTransformMatrix();
    }

    public final RectF getBounds() {
        return this.blurView.bounds;
    }

    public final float getAlpha() {
        return this.blurView.blurOpacity;
    }

    /**
     * The progressive path also receives the view's bounds height and radius along with the three
     * arguments; the fallback blurs equally on both axes with the stored tile mode, so radius 12
     * gives a 12 by 12 blur.
     */
    public final RenderEffect createRenderEffect(float f, int i, int i2) {
        if (!AbstractBlurView.blurSupported) {
            return null;
        }
        BlurViewBase blurViewBase = this.blurView;
        ProgressiveBlurEffect progressiveBlurEffect = blurViewBase.progressiveBlur;
        return progressiveBlurEffect != null ? progressiveBlurEffect.createRenderEffect(f, blurViewBase.bounds.height(), ((AbstractBlurView) blurViewBase).radius, i, i2) : RenderEffect.createBlurEffect(((AbstractBlurView) blurViewBase).radius, ((AbstractBlurView) blurViewBase).radius, this.tileMode);
    }
}
