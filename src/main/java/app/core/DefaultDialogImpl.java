/*
 * Builds a dialog view around an anchor view by inflating a layout that holds a scrim and a stub,
 * then swapping the stub for a DialogLayout. The constructor also reads the scale range, fixes a
 * 400 ms duration and leaves the lifecycle at INITIALIZED. bind() pushes DialogParams into the
 * scrim background, the scrim click handler and the layout. ShowDialogRunnable creates the
 * transition and stores it in the transition field. dismiss() takes that transition, clears the
 * field and posts a DismissRunnable on the anchor, so a repeated dismiss() before the next show
 * does nothing.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lorletix.hzosgallery.R;
import com.lorletix.ocui.view.dialog.OCDialog;

import horizonos.view.ViewExt;

import java.util.Iterator;

public final class DefaultDialogImpl implements DialogContract {
    /**
     * Non-null only between the show step in ShowDialogRunnable and the next dismiss(), which
     * clears it.
     */
    public DialogTransition transition;
    public final View dialogView;
    public final View anchorView;
    public final DialogLifecycle lifecycle;
    public final View scrimView;
    public final DialogLayout dialogLayout;
    public final DialogEventListener listener;
    public final DialogCallback callback;
    public final DialogAnimator animator;
    public final long animationDuration;
    public final float scaleFrom;
    public final float scaleTo;
    public final OCDialog dialog;

    public DefaultDialogImpl(View anchor, OCDialog dialog, DialogEventListener listener, DialogCallback callback, String dialogTag, boolean showTitle) {
        this.dialog = dialog;
        this.anchorView = anchor;
        this.listener = listener;
        this.callback = callback;
        FilteredSequence ancestors = ViewTreeUtils.ancestorsOf(anchor);
        Preconditions2.checkArg(ancestors, 0);
        Iterator iter = new ViewChildrenIterator(ancestors);
        // The first ancestor the iterator yields supplies the inflation context. If there is none,
        // or it has no context, the anchor's own context is used and a warning is logged.
        View first = (View) (!iter.hasNext() ? null : iter.next());
        Context context;
        if (first != null && first.getContext() != null) {
            context = first.getContext();
        } else {
            Log.w("OCDialogDefaultImplementation", "Couldn't locate an OCMultiLayerContainer during initialization");
            context = anchorView.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root the inflated view stays detached, and its root layout attributes are
        // not turned into layout params here.
        View inflated = inflater.inflate(2131492894, null, false);
        if (dialogTag != null) {
            inflated.setTag(dialogTag);
        }
        Preconditions2.requireNonNull(inflated);
        dialogView = inflated;
        scrimView = Preconditions2.requireView(dialogView, R.id.oc_dialog_scrim);
        Context ctx = Preconditions2.requireContext(dialogView);

        // The initial params carry only the scrim drawable, with both flags false; the real
        // content arrives through bind().
        DialogParams params = new DialogParams(null, null, null, null, null, null, null, null, null, null, null, null, R.drawable.ocdialog_scrim, false, false);
        DialogLayout dialogLayout = new DialogLayout(ctx, params, showTitle);
        dialogLayout.getRootView().setBackground(dialogLayout.getContext().getDrawable(R.drawable.ocdialog_drop_shadow));
        this.dialogLayout = dialogLayout;
        // Both objects receive this while construction is still running; scaleFrom and scaleTo are
        // assigned only after them.
        lifecycle = new DialogLifecycle(this);
        animator = new DialogScaleAnimator(this);
        Resources resources = ctx.getResources();
        animationDuration = 400;
        TypedValue scaleFromValue = ObjectFactories.newTypedValue();
        // resolveRefs is true, so a reference is followed to its final value before getFloat reads
        // it. ShowDialogRunnable uses scaleFrom as the starting scale of the layout.
        resources.getValue(2131165222, scaleFromValue, true);
        scaleFrom = scaleFromValue.getFloat();
        TypedValue scaleToValue = ObjectFactories.newTypedValue();
        resources.getValue(2131165221, scaleToValue, true);
        scaleTo = scaleToValue.getFloat();

        View scrim = scrimView;
        scrim.setOnGenericMotionListener(NoOpGenericMotionListener.INSTANCE);
        dialogView.addOnAttachStateChangeListener(new AttachStateListener(this));
        // From here the lifecycle reads INITIALIZED; ShowDialogRunnable later moves it to STARTED
        // unless it has become DESTROYED.
        lifecycle.setState(LifecycleState2.INITIALIZED);
        // Replace the stub in the inflated layout with the dialog content.
        View contentView = Preconditions2.requireView(dialogView, R.id.oc_dialog_view_stub);
        ViewParent parent = contentView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup targetGroup = (ViewGroup) parent;
            if (targetGroup != null) {
                // The layout takes the stub's index, id and layout params so it fills the same
                // slot. The stub is removed last so that the index is read before anything shifts.
                // Example: a stub at index 2 puts the layout at 2, the stub moves to 3 and is then
                // removed.
                int index = targetGroup.indexOfChild(contentView);
                targetGroup.addView(dialogLayout, index);
                dialogLayout.setId(contentView.getId());
                dialogLayout.setLayoutParams(contentView.getLayoutParams());
                targetGroup.removeView(contentView);
                // Returning skips the warning below, which is reached only when the stub's parent
                // is not a ViewGroup.
                return;
            }
        }
        Log.w("OCDialogDefaultImplementation", "Failed to apply content. Parent View was not a ViewGroup.");
    }

    @Override
    public void dismiss() {
        DialogTransition transition = this.transition;
        if (transition != null) {
            this.transition = null;
            // Under feature flag 10000 the dialog view gets interaction importance 4 at once,
            // before the posted dismissal runs. ShowDialogRunnable sets it back to 0 on the next
            // show.
            if (FeatureFlags.isEnabled(10000)) {
                ViewExt.setImportantForInteraction(dialogView, 4);
            }
            // The teardown is posted to the anchor's message queue rather than run inline; the
            // transition was already captured in a local before the field was cleared.
            anchorView.post(new DismissRunnable(this, transition));
        }
    }

    @Override
    public void bind(DialogParams params) {
        Preconditions2.checkArg(params, 0);
        View scrim = scrimView;
        scrim.setBackground(scrim.getContext().getDrawable(params.backgroundResId));
        // Each bind() replaces the scrim's click listener with one built from the new params, so a
        // tap acts on the params bound most recently.
        ClickHandler clickHandler = new ClickHandler(this, 1, params);
        scrim.setOnClickListener(clickHandler);
        dialogLayout.apply(params);
    }
}
