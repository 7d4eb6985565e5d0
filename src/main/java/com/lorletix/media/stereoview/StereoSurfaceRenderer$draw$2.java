/*
 * Coroutine body that records one side-by-side stereo frame into the renderer's RenderNode and,
 * unless a first-frame draw is pending, presents it through a lazily created HardwareRenderer. It
 * places the two eye views around the surface center, then holds the render queue chain while it
 * draws the current slot once per eye into that eye's half of a double-width node. When
 * drawPending is set, the display list stays in the node for the waitForDraw coroutine to post.
 */
package com.lorletix.media.stereoview;

import app.core.BufferSlot;
import X.Continuation2;
import X.ContinuationImpl;
import X.EyeView;
import X.FailureChecker;
import X.Function2;
import X.RenderFrame;
import app.core.StereoViewDelegate;
import app.core.StringUtils;
import app.core.SubscriberSet;
import app.core.TripleBuffer;
import X.Unit;

import android.graphics.Canvas;
import android.graphics.HardwareRenderer;
import android.graphics.PorterDuff;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.util.Log;

import java.util.Collection;

public final class StereoSurfaceRenderer$draw$2 extends ContinuationImpl implements Function2 {
   public int label;
   public final StereoSurfaceRenderer this$0;
   public final TripleBuffer<Collection<StereoViewDelegate<?>>, RenderFrame, SubscriberSet> $renderQueueChain;

   public StereoSurfaceRenderer$draw$2(TripleBuffer renderQueueChain, StereoSurfaceRenderer renderer, Continuation2 completion) {
      super(completion, 2);
      this.this$0 = renderer;
      this.$renderQueueChain = renderQueueChain;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The body has no suspension point, so label 0 is its only valid state and any resumed call
      // is rejected.
      if(this.label != 0) {
         throw StringUtils.newIllegalStateCall();
      }

      FailureChecker.throwOnFailure(result);

      try {
         StereoSurfaceRenderer renderer = this.this$0;
         // The node spans both eyes: a 1000×800 renderer gives a 2000×800 node.
         StereoSurfaceRenderer.access$getRenderNode$p(renderer).setPosition(0, 0, renderer.width * 2, renderer.height);
         RecordingCanvas recordingCanvas = StereoSurfaceRenderer.access$getRenderNode$p(this.this$0).beginRecording();

         try {
            StereoSurfaceRenderer owner = this.this$0;
            TripleBuffer renderQueueChain = this.$renderQueueChain;
            Canvas canvas = (Canvas)recordingCanvas;
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float width = owner.width;
            float centerX = width / 2.0F;
            float height = owner.height;
            float centerY = height / 2.0F;
            float depth = (float)StereoSurfaceRenderer.focalDistance;
            EyeView[] eyes = owner.eyeViews;
            EyeView firstEye = eyes[0];
            float eyeOffset = (float)StereoSurfaceRenderer.eyeOffset;
            // Both eyes use width/2 as their base center because each one draws in its half's
            // local coordinates; they are shifted left and right by eyeOffset, and both sit at
            // focalDistance depth.
            firstEye.centerX = centerX - eyeOffset;
            firstEye.centerY = centerY;
            firstEye.depth = depth;
            EyeView secondEye = eyes[1];
            secondEye.centerX = centerX + eyeOffset;
            secondEye.centerY = centerY;
            secondEye.depth = depth;
            // The chain is released in finally, so a failed slot render cannot leave it acquired.
            renderQueueChain.acquire();
            try {

            // Each eye is drawn into its own half of the double-width buffer
            for(EyeView eye : eyes) {
               canvas.save();
               // Only the eye with index 1 is shifted right by width; with a width of 1000 it
               // covers x 1000 to 2000.
               canvas.translate((eye.index.intValue() == 1 ? 1 : 0) * width, 0.0F);
               canvas.clipRect(0.0F, 0.0F, width, height);
               RenderFrame frame = owner.drawContext;
               frame.canvas = canvas;
               frame.eye = eye;
               frame.bounds = new RectF(0.0F, 0.0F, width, height);
               BufferSlot slot = (BufferSlot)renderQueueChain.currentSlot.get();
               if(slot != null) {
                  slot.render(frame);
               }

               // The shared frame is cleared so that it keeps no reference to the canvas once
               // recording ends.
               frame.canvas = null;
               frame.eye = null;
               frame.eyeIndex = null;
               frame.bounds = null;
               canvas.restore();
            }

            } finally {
               renderQueueChain.release();
            }
         } finally {
            // endRecording runs in finally, so a failed draw still closes the recording.
            StereoSurfaceRenderer.access$getRenderNode$p(this.this$0).endRecording();
         }

         // With drawPending set, the node keeps its display list and drawJob stays set, so
         // waitForDraw can post the frame through the Surface instead.
         if(!this.this$0.drawPending) {
            StereoSurfaceRenderer target = this.this$0;
            HardwareRenderer hardwareRenderer = StereoSurfaceRenderer.access$getHardwareRenderer$p(target);
            // The HardwareRenderer is created, bound to the surface and started on the first frame
            // presented this way, then reused for later frames.
            if(hardwareRenderer == null) {
               hardwareRenderer = new HardwareRenderer();
               hardwareRenderer.setSurface(this.this$0.surface);
               hardwareRenderer.start();
               target = this.this$0;
               StereoSurfaceRenderer.access$setHardwareRenderer$p(hardwareRenderer, target);
            }

            if(StereoSurfaceRenderer.access$getRenderNode$p(target).hasDisplayList()) {
               hardwareRenderer.notifyFramePending();
               hardwareRenderer.setContentRoot(StereoSurfaceRenderer.access$getRenderNode$p(this.this$0));
               // The request does not wait for the frame to be presented. The display list is then
               // discarded, so hasDisplayList stays false until the next recording.
               hardwareRenderer.createRenderRequest().setWaitForPresent(false).syncAndDraw();
               StereoSurfaceRenderer.access$getRenderNode$p(this.this$0).discardDisplayList();
            }

            this.this$0.drawJob = null;
         }
      } catch (Exception e) {
         Log.e("StereoSurfaceRenderer", "Failed to draw surfaceRenderNode", e);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      StereoSurfaceRenderer renderer = this.this$0;
      TripleBuffer renderQueueChain = this.$renderQueueChain;
      return (Continuation2<Unit>)(Continuation2)new StereoSurfaceRenderer$draw$2(renderQueueChain, renderer, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((StereoSurfaceRenderer$draw$2)(Object)this.create(value, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
