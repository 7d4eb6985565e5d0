/*
 * Hosts React content as an overlay: it sends touch, hover and key events to JS, writes render
 * order and screen size into shadow state, and uses passTouchesThrough to decide whether it claims
 * input. Touch and hover go out through both intercept and regular callbacks when A0J() on the
 * context is true, while key events always reach KeyEventHandler. Render order is kept locally and
 * mirrored into state together with the dp size cached by onSizeChanged, so every state update
 * carries renderOrder, screenWidth and screenHeight.
 */
package app.core

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableNativeMap
import app.core.StateWrapper

class RouterOverlayView(context: ThemedContext) : ViewGroup(context), PointerEventListener {
  private val keyDispatcher = KeyEventHandler()
  private val hoverDispatcher = HoverEventHandler(this)
  private val touchDispatcher = TouchEventHandler(this)
  /**
   * When true, onTouchEvent returns false, and onHoverEvent and onGenericMotionEvent return only
   * what super handled, so those events can go unclaimed by the overlay.
   */
  private var passTouchesThrough = false
  /**
   * These hold the last size from onSizeChanged in dp. They stay 0.0 until the first size change,
   * and setRenderOrder treats that value as unknown.
   */
  private var screenWidth = 0.0
  private var screenHeight = 0.0
  private var localRenderOrder: Int? = null
  internal var stateWrapper: StateWrapper? = null
  /**
   * The !! makes construction throw when getDispatcher returns null, which is why the methods
   * below use the dispatcher without null checks.
   */
  private val eventDispatcher: ReactEventDispatcher = getDispatcher(context)!!

  init {
    // Lets children draw outside this view's bounds.
    setClipChildren(false)
  }

  /**
   * Dispatches a touch event into JS when enabled.
   */
  private fun dispatchTouch(event: MotionEvent) {
    val context = getContext() as ReactContext
    if (context.A0J()) {
      touchDispatcher.dispatchTouch(event, context, eventDispatcher)
    }
  }

  /**
   * Dispatches hover events into JS if enabled.
   */
  private fun dispatchHover(event: MotionEvent, fromHoverIntercept: Boolean) {
    if ((context as ReactContext).A0J()) {
      hoverDispatcher.dispatchHover(event, eventDispatcher, fromHoverIntercept)
    }
  }

  override fun onPointerReset(event: MotionEvent) {
    // Both flags are reset unconditionally, because the dispatcher here can never be null.
    touchDispatcher.handlingNativeGesture = false
    hoverDispatcher.nativeGestureChildId = -1
  }

  override fun onPointerEvent(event: MotionEvent, target: View?) {
    touchDispatcher.dispatchTouchMove(event, context as ReactContext, eventDispatcher)
    if (target == null) {
      return
    }
    hoverDispatcher.dispatchHoverChild(event, target, eventDispatcher)
  }

  fun getLocalRenderOrder(): Int? {
    return localRenderOrder
  }

  fun setLocalRenderOrder(value: Int?) {
    localRenderOrder = value
  }

  fun getPassTouchesThrough(): Boolean {
    return passTouchesThrough
  }

  fun setPassTouchesThrough(value: Boolean) {
    passTouchesThrough = value
  }

  /**
   * Returns the local render order, else the one in shadow state, else -1.
   */
  fun getRenderOrder(): Int {
    val order = localRenderOrder
    if (order != null) {
      return order
    }
    // A null stateWrapper or null stateData gives -1. For example, with no local value and state
    // holding renderOrder 3, the result is 3.
    return stateWrapper?.stateData?.getInt("renderOrder") ?: -1
  }

  /**
   * Stores render order locally and pushes updated screen dimensions into shadow state.
   */
  fun setRenderOrder(value: Int) {
    // The local value is kept even without a stateWrapper, so getRenderOrder returns it either
    // way.
    localRenderOrder = value
    val currentStateWrapper = stateWrapper
    if (currentStateWrapper != null) {
      val newStateMap = WritableNativeMap()
      newStateMap.putInt("renderOrder", value)
      var width = screenWidth
      // A width of 0.0 (not yet sized) or NaN fails this test and falls back to the width stored
      // in state, or to 1.0 when the state data is null; the height below follows the same rule.
      if (!(width > 0.0)) {
        width =
            stateWrapper?.stateData?.getDouble("screenWidth")
                ?: 1.0
      }
      var height = screenHeight
      if (!(height > 0.0)) {
        height =
            stateWrapper?.stateData?.getDouble("screenHeight")
                ?: 1.0
      }
      newStateMap.putDouble("screenWidth", width)
      newStateMap.putDouble("screenHeight", height)
      currentStateWrapper.updateState(newStateMap)
    }
  }

  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    // A null event goes straight to super and never reaches KeyEventHandler.
    if (event == null) {
      return super.dispatchKeyEvent(null)
    }
    keyDispatcher.onKeyEvent(event, context as ReactContext)
    return super.dispatchKeyEvent(event)
  }

  override fun onGenericMotionEvent(event: MotionEvent): Boolean {
    val handled = super.onGenericMotionEvent(event)
    // The event counts as handled whenever pass-through is off, even if super did not handle it.
    return handled || !passTouchesThrough
  }

  override fun onHoverEvent(event: MotionEvent): Boolean {
    dispatchHover(event, false)
    val handled = super.onHoverEvent(event)
    return handled || !passTouchesThrough
  }

  override fun onInterceptHoverEvent(event: MotionEvent): Boolean {
    dispatchHover(event, true)
    return super.onInterceptHoverEvent(event)
  }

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

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    val wPt = DensityUtil.pxToDp(w)
    val hPt = DensityUtil.pxToDp(h)
    screenWidth = wPt.toDouble()
    screenHeight = hPt.toDouble()
    val currentStateWrapper = stateWrapper
    if (currentStateWrapper != null) {
      val newStateMap = WritableNativeMap()
      // Render order comes from getRenderOrder, so it is -1 when none has been set locally or in
      // state.
      newStateMap.putInt("renderOrder", getRenderOrder())
      newStateMap.putDouble("screenWidth", wPt.toDouble())
      newStateMap.putDouble("screenHeight", hPt.toDouble())
      currentStateWrapper.updateState(newStateMap)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    dispatchTouch(event)
    dispatchHover(event, false)
    super.onTouchEvent(event)
    // The result of super is discarded. With pass-through off every touch is claimed, and with it
    // on none is.
    return !passTouchesThrough
  }

  /**
   * Children cannot stop onInterceptTouchEvent from seeing their touches, and the request is not
   * forwarded to the parent.
   */
  override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    // no-op
  }
}
