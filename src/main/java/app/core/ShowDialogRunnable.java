/*
 * Runs the show step for a DefaultDialogImpl. Unless the lifecycle is DESTROYED, it checks that
 * the anchor is attached and has an ancestor, and sets the starting pose: scrim and layout
 * transparent, layout scaled to scaleFrom. It then creates the DialogTransition that dismiss()
 * later consumes, moves the lifecycle to STARTED and posts a ShowRunnable on the dialog view. If
 * the anchor is detached, it throws when bit 2 of the application flags is set and otherwise only
 * logs an error.
 */
package app.core;

import android.util.Log;
import android.view.View;

import horizonos.view.ViewExt;

import java.util.Iterator;

public final class ShowDialogRunnable implements Runnable {
    public static final String __redex_internal_original_name = "OCDialogDefaultImplementation$show$1";
    public final DefaultDialogImpl owner;

    public ShowDialogRunnable(DefaultDialogImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogLifecycle lifecycle = owner.lifecycle;
        LifecycleTracker registry = lifecycle.registry;
        LifecycleState2 state = registry.state;
        // A dialog whose lifecycle is already DESTROYED is never shown, and nothing is logged.
        if (state == LifecycleState2.DESTROYED) return;
        View anchor = owner.anchorView;
        if (anchor.isAttachedToWindow()) {
            Iterator iter = new ViewChildrenIterator(ViewTreeUtils.ancestorsOf(anchor));
            if (iter.hasNext()) {
                // Only the existence of an ancestor matters here; the value itself is not used.
                iter.next();
                owner.scrimView.setAlpha(0.0f);
                owner.dialogLayout.setAlpha(0.0f);
                owner.dialogLayout.setScaleX(owner.scaleFrom);
                owner.dialogLayout.setScaleY(owner.scaleFrom);
                View dialogView = owner.dialogView;
                DialogTransition transition = DialogTransitionHelper.create(anchor, dialogView);
                owner.transition = transition;
                // If the lifecycle is DESTROYED once the transition exists, the transition is
                // finished and cleared, so dismiss() finds nothing to tear down.
                if (registry.state == LifecycleState2.DESTROYED) {
                    transition.finish();
                    owner.transition = null;
                    return;
                }
                DialogLifecycle lifecycle2 = owner.lifecycle;
                lifecycle2.setState(LifecycleState2.STARTED);
                if (FeatureFlags.isEnabled(10000)) {
                    // This restores interaction importance 0, undoing the 4 that dismiss() sets
                    // under the same flag.
                    ViewExt.setImportantForInteraction(dialogView, 0);
                }
                dialogView.post(new ShowRunnable(owner));
                return;
            }
        }
        // Reached when the anchor is detached or has no ancestor.
        if ((anchor.getContext().getApplicationInfo().flags & 2) != 0) {
            throw CollectionFactory.newIllegalStateMessage("Trying to show a dialog from a detached parent");
        }
        Log.e("OCDialogDefaultImplementation", "The anchor view is detached from the window or removed from its OcMultilayerContainerParent");
    }

}
