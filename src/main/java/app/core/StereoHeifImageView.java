/*
 * Frame layout hosting a stereo HEIF delegate view that fills its whole area, and loading images
 * in tasks on a scope bound to an I/O context. setSource cancels any running load, fires
 * onLoadStart and launches a new task that receives this view and the source string.
 * onDetachedFromWindow cancels the current job and then the whole scope. The onLoadStart,
 * onLoadEnd and onError callbacks are plain settable fields, so onLoadStart must be set before
 * setSource is called.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.react.panelapp.stereoheifimageview.ReactStereoHeifImageView$setSource$1;

public final class StereoHeifImageView extends FrameLayout {
    public final StereoViewDelegate<StereoHeifDelegateView> delegate;
    public final StereoHeifDelegateView delegateView;
    public final String logTag;
    public Invokable0<VoidResult> onLoadEnd;
    public Invokable0<VoidResult> onLoadStart;
    public final BaseHolder stereoProvider;
    public final TaskScope scope;
    public ImageLoadJob currentJob;
    public Invokable1<? super String, VoidResult> onError;
    public final ReactContext4 reactContext;


    public StereoHeifImageView(ReactContext4 context) {
        super(context);
        this.reactContext = context;
        this.logTag = "ReactStereoHeifImageView";

        LayerControllerFactory layerControllerFactory = new LayerControllerFactory();

        // A current Activity is required to create the layer controller; without one the
        // constructor throws.
        Activity activity = context.getCurrentActivity();
        if (activity == null) {
            throw CompatUtils.newIllegalArgumentMessage("Activity is null in ReactStereoHeifImageView");
        }
        BaseHolder provider = layerControllerFactory.createLayerController(activity);
        this.stereoProvider = provider;

        // The delegate view is created after stereoProvider, which it receives, and delegate is
        // taken from it.
        this.delegateView = new StereoHeifDelegateView(context, this.stereoProvider);
        this.delegate = this.delegateView.delegate;

        RootJob rootJob = new RootJob(null);
        TaskDispatcher dispatcher = DispatcherProvider.dispatcher;
        this.scope = ContextOps.newScope(rootJob, IoContext.instance);
        // -1 is MATCH_PARENT for both the width and the height.
        this.addView(this.delegateView, new FrameLayout.LayoutParams(-1, -1));
    }

    public final StereoViewDelegate<StereoHeifDelegateView> getDelegate() {
        return this.delegate;
    }

    public final Invokable1<String, VoidResult> getOnError() {
        return (Invokable1<String, VoidResult>) this.onError;
    }

    public final Invokable0<VoidResult> getOnLoadEnd() {
        return this.onLoadEnd;
    }

    public final Invokable0<VoidResult> getOnLoadStart() {
        return this.onLoadStart;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the running load first, then the scope that owns every launched task.
        ImageLoadJob imageLoadJob = this.currentJob;
        if (imageLoadJob != null) {
            imageLoadJob.cancel(null);
        }
        ScopeUtils.cancelScope(this.scope);
    }

    public final void setOnError(Invokable1<? super String, VoidResult> function1) {
        this.onError = function1;
    }

    public final void setOnLoadEnd(Invokable0<VoidResult> function0) {
        this.onLoadEnd = function0;
    }

    public final void setOnLoadStart(Invokable0<VoidResult> function0) {
        this.onLoadStart = function0;
    }

    public final void setSource(String str) {
        // A null source is logged and ignored, leaving any running load untouched.
        if (str == null) {
            Log.w(this.logTag, "Source is null");
            return;
        }

        // Only one load is kept: the previous job is cancelled before the new one starts.
        ImageLoadJob imageLoadJob = this.currentJob;
        if (imageLoadJob != null) {
            imageLoadJob.cancel(null);
        }

        Invokable0<VoidResult> onLoadStart = this.onLoadStart;
        if (onLoadStart != null) {
            // onLoadStart runs synchronously on the calling thread, before the task is launched.
            onLoadStart.invoke();
        }

        TaskScope taskScope = this.scope;
        ReactStereoHeifImageView$setSource$1 sourceTask = new ReactStereoHeifImageView$setSource$1(this, str, null);
        EmptyContext emptyContext = EmptyContext.EMPTY;
        // Storing the job lets a later setSource or a detach cancel this load.
        this.currentJob = CoroutineLauncher.launch(AppConstants.launchStart, emptyContext, sourceTask, taskScope);
    }
}
