/*
 * Renders two eye views side by side into a Surface whose buffer is set up at twice the given
 * width. draw launches a draw coroutine on a scope backed by a single-thread scheduled executor
 * and keeps its job. The first draw that comes with a callback sets drawPending, so its frame is
 * posted by waitForDraw rather than by the HardwareRenderer. release waits for any outstanding
 * job, closes the scope and tears down the renderer.
 */
package com.lorletix.media.stereoview;

import app.core.AppConstants;
import X.Builders;
import X.CoroutineLauncher;
import X.CoroutineStart;
import X.EmptyContext;
import X.EyeView;
import X.ImageLoadJob;
import X.NamedThreadFactory;
import X.NativeLibs;
import X.RenderFrame;
import X.ScheduledDispatcher;
import app.core.StereoViewDelegate;
import app.core.SubscriberSet;
import app.core.TripleBuffer;

import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.view.Surface;

import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class StereoSurfaceRenderer {
   public final int height;
   public volatile boolean drawPending;
   public volatile ImageLoadJob drawJob;
   public final RenderFrame drawContext;
   public final ScheduledDispatcher drawScope;
   public HardwareRenderer hardwareRenderer;
   public final RenderNode renderNode;
   public final Surface surface;
   public final int width;
   public static final double focalDistance;
   public static final double eyeOffset;
   public final EyeView[] eyeViews;

   private final native void nativeResizeBuffer(Surface surface, int width, int height);

   public StereoSurfaceRenderer(Surface surface, int width, int height) {
      this.surface = surface;
      this.width = width;
      this.height = height;
      AtomicInteger threadCounter = new AtomicInteger();
      ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(threadCounter, 1));
      this.drawScope = new ScheduledDispatcher(executor);
      this.renderNode = new RenderNode("StereoSurfaceRenderer");
      RenderFrame frame = new RenderFrame(0);
      frame.canvas = null;
      frame.eye = null;
      frame.eyeIndex = null;
      frame.bounds = null;
      this.drawContext = frame;
      EyeView[] eyes = new EyeView[2];

      // Slot 1 takes the eye index 1, slot 0 the first other index
      for(int slot = 0; slot < 2; ++slot) {
         EyeView eye = null;
         for(Integer eyeIndex : AppConstants.eyeIndices(2)) {
            if((eyeIndex.intValue() == 1 ? 1 : 0) == slot) {
               eye = new EyeView(eyeIndex);
               break;
            }
         }

         if(eye == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
         }

         eyes[slot] = eye;
      }

      this.eyeViews = eyes;
      // Passes width*2 and height to the native resize, so a 1000×800 renderer asks for a 2000×800
      // buffer, which the draw coroutine fills one half per eye.
      this.nativeResizeBuffer(this.surface, this.width * 2, this.height);
   }

   /**
    * If a draw job is outstanding, the calling thread blocks in runBlocking until waitForDraw has
    * awaited it and posted any pending frame. Only then are the draw scope closed and the
    * HardwareRenderer stopped and destroyed.
    */
   public final void release() {
      ImageLoadJob job = this.drawJob;
      if(job != null) {
         StereoSurfaceRenderer$waitForDraw$1$1 waitForDraw = new StereoSurfaceRenderer$waitForDraw$1$1(this, null, job);
         Builders.runBlocking(EmptyContext.EMPTY, waitForDraw);
      }

      this.drawScope.close();
      HardwareRenderer renderer = this.hardwareRenderer;
      if(renderer != null) {
         renderer.stop();
         renderer.destroy();
      }

   }

   public final void draw(TripleBuffer<Collection<StereoViewDelegate<?>>, RenderFrame, SubscriberSet> renderQueueChain, Runnable firstFrameCallback) {
      // Applies only before the HardwareRenderer exists: the callback runs synchronously on the
      // caller, and drawPending makes the launched draw leave its frame for waitForDraw.
      if(this.hardwareRenderer == null && firstFrameCallback != null) {
         this.drawPending = true;
         firstFrameCallback.run();
      }

      // Each call replaces drawJob with the newly launched job.
      this.drawJob = CoroutineLauncher.launch(AppConstants.DISPATCHER, this.drawScope, new StereoSurfaceRenderer$draw$2(renderQueueChain, this, null), CoroutineStart.DEFAULT);
   }

   /**
    * Static accessors the coroutine classes use to read the HardwareRenderer and the node, and to
    * install the lazily created HardwareRenderer.
    */
   public static final HardwareRenderer access$getHardwareRenderer$p(StereoSurfaceRenderer renderer) {
      return renderer.hardwareRenderer;
   }

   public static final RenderNode access$getRenderNode$p(StereoSurfaceRenderer renderer) {
      return renderer.renderNode;
   }

   public static final void access$setHardwareRenderer$p(HardwareRenderer hardwareRenderer, StereoSurfaceRenderer renderer) {
      renderer.hardwareRenderer = hardwareRenderer;
   }

   static {
      // focalDistance is 0.5/halfTangent and eyeOffset is 0.032/halfTangent, so eyeOffset always
      // equals 0.064 × focalDistance.
      double halfTangent = Math.tan(0.0009916643477240507) * 0.5;
      focalDistance = 0.5 / halfTangent;
      eyeOffset = 0.032 / halfTangent;
      // Loading stereoview in the static initializer makes the native library available before any
      // constructor calls nativeResizeBuffer.
      NativeLibs.loadLibrary("stereoview");
   }
}
