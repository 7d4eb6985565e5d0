/*
 * A suspend lambda that loads a stereo HEIF image into a StereoHeifImageView. invokeSuspend
 * decodes the captured source string into a bitmap and a boolean. It then posts a task to the view
 * that hands both values to the view's delegate and fires onLoadEnd. If decoding throws, it posts
 * the exception message to onError instead. create builds a fresh instance holding the same view
 * and source, and invoke runs the lambda through SuspendLambdaRunner.
 */
package com.facebook.react.panelapp.stereoheifimageview;

import android.graphics.Bitmap;
import android.util.Pair;

import app.core.Continuation;
import app.core.CoroutineLambda;
import app.core.FailureChecker;
import app.core.Function2;
import app.core.Invokable0;
import app.core.Invokable1;
import app.core.StereoHeifDelegateView;
import app.core.StereoHeifImageView;
import app.core.SuspendLambdaRunner;
import app.core.Unit;
import app.core.VoidResult;

public final class ReactStereoHeifImageView$setSource$1 extends CoroutineLambda implements Function2 {
    public int intResult;
    public Object firstResult;
    public Object secondResult;
    public int label;
    public final StereoHeifImageView view;
    public final String source;

    public ReactStereoHeifImageView$setSource$1(StereoHeifImageView stereoHeifImageView, String source, Continuation<? super ReactStereoHeifImageView$setSource$1> continuation) {
        super(continuation, 2);
        this.view = stereoHeifImageView;
        this.source = source;
    }

    /**
     * Decodes the source off the main thread, then shows it and reports the load end; a failure
     * is reported with its message instead.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        FailureChecker.throwOnFailure(result);
        StereoHeifImageView target = this.view;
        try {
            // Decoding runs on whatever thread executes this coroutine. The result is touched only
            // inside the posted task, so the view and its delegate are changed from the view's own
            // message queue.
            Pair<Bitmap, Boolean> image = StereoHeifDelegateView.decode(target.getContext(), this.source);
            target.post(() -> {
                target.delegateView.setImage(image.first, image.second);
                Invokable0<VoidResult> onLoadEnd = target.onLoadEnd;
                if (onLoadEnd != null) {
                    onLoadEnd.invoke();
                }
            });
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so onError
            // always receives a non-null string.
            String message = String.valueOf(e.getMessage());
            target.post(() -> {
                // The callback is read when the posted task runs, not when it is posted. A
                // listener set between the failure and that task still gets the message.
                Invokable1<? super String, VoidResult> onError = target.onError;
                if (onError != null) {
                    onError.invoke(message);
                }
            });
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument goes first to SuspendLambdaRunner.run, ahead of the first argument
        // and this lambda.
        return SuspendLambdaRunner.run(obj2, obj, this);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call copies only the view and source into a new instance, so every run starts from
        // its own fresh state.
        return (Continuation<Unit>) (Continuation) new ReactStereoHeifImageView$setSource$1(this.view, this.source, (Continuation) continuation);
    }
}
