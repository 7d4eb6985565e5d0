/*
 * Coroutine body that waits for a draw job to finish and then, if a first-frame draw is pending,
 * posts the renderer's recorded RenderNode straight to the Surface through a hardware canvas. It
 * runs as a two-state machine: label 0 starts the wait and label 1 resumes after the job
 * completes. When the body finishes, normally or by throwing, it clears drawJob and drawPending.
 */
package com.lorletix.media.stereoview;

import X.CancellableContinuation;
import X.CancellationHandlers;
import X.CompatUtils;
import X.CompletionAttacher;
import X.Continuation2;
import X.ContinuationHelpers;
import X.ContinuationImpl;
import X.CoroutineSingletons;
import X.DisposableHandle;
import X.DisposeOnCompletion;
import X.FailureChecker;
import X.Function2;
import X.ImageLoadJob;
import X.IncompleteState;
import X.JobCore;
import X.ObjectFactories;
import X.ResumeOnCompletion;
import X.StringUtils;
import X.Unit;

import android.graphics.Canvas;
import android.util.Log;

public final class StereoSurfaceRenderer$waitForDraw$1$1 extends ContinuationImpl implements Function2 {
   public int label;
   public final ImageLoadJob $job;
   public final StereoSurfaceRenderer this$0;

   public StereoSurfaceRenderer$waitForDraw$1$1(StereoSurfaceRenderer renderer, Continuation2 completion, ImageLoadJob job) {
      super(completion, 2);
      this.$job = job;
      this.this$0 = renderer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Label 0 is the first run and label 1 a resume after suspension; any other value is an
      // illegal call.
      int state = this.label;
      if(state == 0) {
         FailureChecker.throwOnFailure(result);
      } else if(state != 1) {
         throw StringUtils.newIllegalStateCall();
      }

      try {
         if(state == 0) {
            ImageLoadJob job = this.$job;
            // label is set to 1 before any suspension, so the resumed call skips the wait.
            this.label = 1;

            // Suspend until the pending draw job has completed
            JobCore jobCore = (JobCore)job;
            boolean completed = false;
            Object jobState;
            // A job that is no longer incomplete has already finished, so the body only checks
            // that its own coroutine is still active and goes on without suspending. Otherwise it
            // keeps retrying while tryStart returns a negative value.
            do {
               jobState = ObjectFactories.stateOf(jobCore);
               if(!(jobState instanceof IncompleteState)) {
                  CompletionAttacher.ensureActive(this._context);
                  completed = true;
                  break;
               }
            } while(JobCore.tryStart(jobState, jobCore) < 0);

            if(!completed) {
               // Suspends on a cancellable continuation that the job resumes on completion, and
               // cancelling this coroutine disposes the completion handler. Any result other than
               // COROUTINE_SUSPENDED means it already resumed, so the body continues.
               CancellableContinuation continuation = ContinuationHelpers.cancellable(this);
               DisposableHandle handle = CompletionAttacher.invokeOnCompletion(jobCore, new ResumeOnCompletion(continuation), true);
               CancellationHandlers.disposeOnCancellation(new DisposeOnCompletion(handle), continuation);
               if(continuation.getResult() == suspended) {
                  return suspended;
               }
            }
         } else {
            FailureChecker.throwOnFailure(result);
         }

         if(this.this$0.drawPending) {
            IllegalStateException error;
            // A pending draw needs both a recorded display list and a valid surface. Either one
            // missing throws, and the Exception catch below logs it.
            if(StereoSurfaceRenderer.access$getRenderNode$p(this.this$0).hasDisplayList()) {
               if(!this.this$0.surface.isValid()) {
                  error = CompatUtils.newIllegalStateMessage("Stereo Surface is not valid before draw");
                  throw error;
               }

               Canvas canvas = this.this$0.surface.lockHardwareCanvas();
               canvas.drawRenderNode(StereoSurfaceRenderer.access$getRenderNode$p(this.this$0));
               this.this$0.surface.unlockCanvasAndPost(canvas);
            } else {
               error = CompatUtils.newIllegalStateMessage("stereoRenderNode has no display list after a drawJob");
               throw error;
            }
         }
      } catch (Exception e) {
         Log.e("StereoSurfaceRenderer", "Failed to draw stereo surface", e);
      } catch (Throwable e) {
         this.this$0.drawJob = null;
         this.this$0.drawPending = false;
         throw e;
      }

      this.this$0.drawJob = null;
      this.this$0.drawPending = false;
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      ImageLoadJob job = this.$job;
      StereoSurfaceRenderer renderer = this.this$0;
      return (Continuation2<Unit>)(Continuation2)new StereoSurfaceRenderer$waitForDraw$1$1(renderer, completion, job);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((StereoSurfaceRenderer$waitForDraw$1$1)(Object)this.create(value, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
