/*
 * NoArgFunction that calls A0W with the stored surface id on each view manager, in list order, and
 * returns EmptyResult.INSTANCE. The list reference is stored, not copied, so later changes to it
 * are seen.
 */
package app.core;

import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public final class ViewManagerUpdate extends LambdaBase implements NoArgFunction {
    public final int surfaceId;
    public final List<ViewManager<?, ?>> viewManagers;

    public ViewManagerUpdate(List<? extends ViewManager<?, ?>> viewManagers, int surfaceId) {
        super(0);
        this.viewManagers = (List<ViewManager<?, ?>>) viewManagers;
        this.surfaceId = surfaceId;
    }

    @Override
    public final Object onUpdate() {
        for (ViewManager viewManager : this.viewManagers) {
            viewManager.A0W(this.surfaceId);
        }
        return EmptyResult.INSTANCE;
    }
}
