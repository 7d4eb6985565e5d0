/*
 * Hosts React content in a ViewGroup that sends its touch and hover input to JS through
 * TouchEventHandler and HoverEventHandler, and writes its size in dp into shadow state. Intercept
 * and regular touch callbacks feed the same handlers, and the hover handler is told which path
 * each event took. Nothing is sent when getDispatcher returned null or A0J() on the context
 * returns false.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableNativeMap
import app.core.StateWrapper

class EmbeddedReactView(context: ThemedContext) : ViewGroup(context), PointerEventListener {
  private val touchDispatcher = TouchEventHandler(this)
  private val hoverDispatcher = HoverEventHandler(this)
  /**
   * When null, dispatchTouch, dispatchHover and onPointerEvent return without sending anything,
   * and onPointerReset leaves handlingNativeGesture unchanged.
   */
  private val eventDispatcher: ReactEventDispatcher? = getDispatcher(context)
  internal var stateWrapper: StateWrapper? = null

  /**
   * Dispatches a touch event into JS when enabled.
   */
  private fun dispatchTouch(event: MotionEvent) {
    val context = getContext() as ReactContext
    if (!context.A0J()) {
      return
    }
    val dispatcher = eventDispatcher ?: return
    touchDispatcher.dispatchTouch(event, context, dispatcher)
  }

  /**
   * Dispatches a hover event into JS when enabled.
   */
  private fun dispatchHover(event: MotionEvent, fromHoverIntercept: Boolean) {
    val context = getContext() as ReactContext
    if (context.A0J()) {
      val dispatcher = eventDispatcher ?: return
      hoverDispatcher.dispatchHover(event, dispatcher, fromHoverIntercept)
    }
  }

  override fun onPointerReset(event: MotionEvent) {
    if (eventDispatcher != null) {
      touchDispatcher.handlingNativeGesture = false
    }
    // This runs even without a dispatcher, so no hover child id survives a reset.
    hoverDispatcher.nativeGestureChildId = -1
  }

  override fun onPointerEvent(event: MotionEvent, target: View?) {
    val dispatcher = eventDispatcher ?: return
    touchDispatcher.dispatchTouchMove(event, context as ReactContext, dispatcher)
    if (target == null) {
      return
    }
    hoverDispatcher.dispatchHoverChild(event, target, dispatcher)
  }

  override fun onGenericMotionEvent(event: MotionEvent): Boolean {
    return super.onGenericMotionEvent(event)
  }

  override fun onHoverEvent(event: MotionEvent): Boolean {
    dispatchHover(event, false)
    return super.onHoverEvent(event)
  }

  override fun onInterceptHoverEvent(event: MotionEvent): Boolean {
    dispatchHover(event, true)
    return super.onInterceptHoverEvent(event)
  }

  /**
   * Intercept sees events on their way to a child, so touches and hovers reach JS even when a
   * child consumes them; the hover handler is told the event came through intercept.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    dispatchTouch(event)
    dispatchHover(event, true)
    return super.onInterceptTouchEvent(event)
  }

  override fun onLayout(
      changed: Boolean,
      l: Int,
      t: Int,
      r: Int,
      b: Int,
  ) {
    // no-op
  }

  /**
   * The new size is reported only when a stateWrapper is set, and it is converted with
   * DensityUtil.pxToDp first.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    val wPt = DensityUtil.pxToDp(w)
    val hPt = DensityUtil.pxToDp(h)
    val currentStateWrapper = stateWrapper
    if (currentStateWrapper != null) {
      val newStateMap = WritableNativeMap()
      newStateMap.putDouble("viewWidth", wPt.toDouble())
      newStateMap.putDouble("viewHeight", hPt.toDouble())
      currentStateWrapper.updateState(newStateMap)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    dispatchTouch(event)
    dispatchHover(event, false)
    return super.onTouchEvent(event)
  }

  /**
   * Ignoring the request keeps onInterceptTouchEvent running during a child's gesture, and the
   * request is not passed on to the parent.
   */
  override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    // no-op
  }
}
