/*
 * Forwards each ValueAnimator frame to one target, with the constructor's kind choosing the cast
 * and how the value is applied; a kind that does not match the target or value type throws
 * ClassCastException at the first frame.
 */
package app.core

import android.animation.ValueAnimator
import com.lorletix.ocui.view.drawable.OCInteractionOverlayDrawable

/**
 * Shared `ValueAnimator.AnimatorUpdateListener` that forwards each animated value
 * to [target], choosing the handling by [kind].
 */
internal class AnimatorUpdateDispatcher(
	private val target: Any,
	private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animator: ValueAnimator) {
		@Suppress("UNCHECKED_CAST")
		when (kind) {
			0 -> (target as ValueSetter).setValue(animator.animatedValue as Int)
			1 -> (target as OCInteractionOverlayDrawable)
				.`_lambda$moveToOverlayState$0$com_lorletix_ocui_view_drawable_OCInteractionOverlayDrawable`(animator)
			// Kind 4 sets alpha and clears filter, shader and bitmap before invalidate() redraws;
			// any kind not listed treats target as a Float callback.
			4 -> (target as OCDrawableState).apply {
				overlayAlpha = animator.animatedValue as Float
				overlayFilter = null
				overlayShader = null
				overlayBitmap = null
				invalidate()
			}
			5 -> (target as OCDrawableState).apply {
				overlayBorder = animator.animatedValue as Float
				invalidate()
			}
			else -> (target as (Float) -> Unit).invoke(animator.animatedValue as Float)
		}
	}
}
