/*
 * Forwards touch and hover events to a TouchEventHandler and an optional HoverEventHandler,
 * together with the view's event dispatcher. Nothing is dispatched until a dispatcher is set
 * through its setter, and hover handling exists only if ReactFeatureFlags.dispatchPointerEvents
 * was on when the view was built. Events are seen twice: in the intercept methods, before the
 * children, and in the view's own handlers. Size changes are written, in dp, as screenWidth and
 * screenHeight into the state wrapper when one is set.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.config.ReactFeatureFlags;

public final class PointerEventView extends ContextView implements PointerEventListener {
   /**
    * Stays null until its setter runs; onSizeChanged skips the state update while it is null.
    */
   public ViewStateWrapper stateWrapper;
   public UiEventDispatcher eventDispatcher;
   public HoverEventHandler hoverHandler;
   public final TouchEventHandler touchHandler;

   public PointerEventView(Context context) {
      super(context);
      this.touchHandler = new TouchEventHandler(this);
      // The flag is read only here, so changing it later does not add or remove hover handling for
      // an existing view.
      if (ReactFeatureFlags.dispatchPointerEvents) {
         this.hoverHandler = new HoverEventHandler(this);
      }
   }

   private final ThemedContext getReactContext() {
      // The cast throws ClassCastException if the view's context is not a ThemedContext.
      return (ThemedContext) Preconditions2.contextOf(this);
   }

   // Requests from children to stop intercepting touches are ignored.
   @Override
   public final void requestDisallowInterceptTouchEvent(boolean disallow) {
   }

   @Override
   public final void resetTouchState(MotionEvent event) {
      RuntimeHelpers.requireParam(event, 1);
      if (this.eventDispatcher != null) {
         // The touch handler is reset only when a dispatcher is set, but the hover handler is
         // reset whenever it exists.
         this.touchHandler.childGestureActive = false;
      }

      HoverEventHandler handler = this.hoverHandler;
      if (handler != null) {
         handler.childGestureId = -1;
      }

   }

   @Override
   public final void dispatchChildTouchEvent(MotionEvent event, View view) {
      RuntimeHelpers.requireParam(event, 1);
      UiEventDispatcher dispatcher = this.eventDispatcher;
      // Without a dispatcher, a child's touch event is not passed to either handler.
      if (dispatcher != null) {
         TouchEventHandler touch = this.touchHandler;
         ThemedContext context = (ThemedContext) Preconditions2.contextOf(this);
         touch.onChildStartedGesture(event, context, dispatcher);
         HoverEventHandler hover = this.hoverHandler;
         if (hover != null) {
            hover.dispatchChildHover(event, view, dispatcher);
         }
      }

   }

   public final UiEventDispatcher getEventDispatcher$xplat_js_react_native_github_packages_react_native_ReactAndroid_src_main_java_com_facebook_react_views_modal_modalAndroid() {
      return this.eventDispatcher;
   }

   public final ViewStateWrapper getStateWrapper$xplat_js_react_native_github_packages_react_native_ReactAndroid_src_main_java_com_facebook_react_views_modal_modalAndroid() {
      return this.stateWrapper;
   }

   @Override
   public final boolean onHoverEvent(MotionEvent event) {
      RuntimeHelpers.requireParam(event, 0);
      UiEventDispatcher dispatcher = this.eventDispatcher;
      if (dispatcher != null) {
         HoverEventHandler hover = this.hoverHandler;
         if (hover != null) {
            // The third argument is false for the view's own hover events and true on the
            // intercept path below.
            hover.handleHover(event, dispatcher, false);
         }
      }

      return super.onHoverEvent(event);
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      RuntimeHelpers.requireParam(info, 0);
      super.onInitializeAccessibilityNodeInfo(info);
      AccessibilityHelper.populateNodeInfo(this, info);
   }

   @Override
   public final boolean onInterceptHoverEvent(MotionEvent event) {
      RuntimeHelpers.requireParam(event, 0);
      UiEventDispatcher dispatcher = this.eventDispatcher;
      if (dispatcher != null) {
         HoverEventHandler hover = this.hoverHandler;
         if (hover != null) {
            hover.handleHover(event, dispatcher, true);
         }
      }

      return super.onInterceptHoverEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      RuntimeHelpers.requireParam(event, 0);
      UiEventDispatcher dispatcher = this.eventDispatcher;
      if (dispatcher != null) {
         TouchEventHandler touch = this.touchHandler;
         ThemedContext context = (ThemedContext) Preconditions2.contextOf(this);
         // The handlers see the event before the children, but the result still comes from super,
         // so forwarding here does not by itself take the gesture away from a child.
         touch.handleTouchEvent(event, context, dispatcher);
         HoverEventHandler hover = this.hoverHandler;
         if (hover != null) {
            hover.handleHover(event, dispatcher, true);
         }
      }

      return super.onInterceptTouchEvent(event);
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Pixel sizes are converted to dp before being written as screenWidth and screenHeight.
      float widthDp = DensityUtil.pixelsToDp(width);
      float heightDp = DensityUtil.pixelsToDp(height);
      ViewStateWrapper wrapper = this.stateWrapper;
      if (wrapper != null) {
         WritableNativeMap map = CompatUtils.newWritableMap();
         map.putDouble("screenWidth", (double)widthDp);
         map.putDouble("screenHeight", (double)heightDp);
         wrapper.updateState(map);
      }

   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      RuntimeHelpers.requireParam(event, 0);
      UiEventDispatcher dispatcher = this.eventDispatcher;
      if (dispatcher != null) {
         TouchEventHandler touch = this.touchHandler;
         ThemedContext context = (ThemedContext) Preconditions2.contextOf(this);
         touch.handleTouchEvent(event, context, dispatcher);
         HoverEventHandler hover = this.hoverHandler;
         if (hover != null) {
            hover.handleHover(event, dispatcher, false);
         }
      }

      // Returning true whether or not a dispatcher is set means the view claims every touch stream
      // that reaches it.
      TouchTargets.onTouch(this.touchTarget);
      return true;
   }

   public final void setEventDispatcher$xplat_js_react_native_github_packages_react_native_ReactAndroid_src_main_java_com_facebook_react_views_modal_modalAndroid(UiEventDispatcher dispatcher) {
      this.eventDispatcher = dispatcher;
   }

   public final void setStateWrapper$xplat_js_react_native_github_packages_react_native_ReactAndroid_src_main_java_com_facebook_react_views_modal_modalAndroid(ViewStateWrapper wrapper) {
      this.stateWrapper = wrapper;
   }
}
