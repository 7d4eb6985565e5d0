/*
 * Fans each flush callback out to every registered listener in list order, through one shared
 * instance. Listeners are added through the public list, which AnalyticsModule.invalidate clears.
 */
package app.core;

import java.util.ArrayList;

public final class AnalyticsListenerGroup implements AnalyticsCallback {
    public static final AnalyticsListenerGroup INSTANCE = new AnalyticsListenerGroup();
    public final ArrayList<AnalyticsCallback> listeners = CompatUtils.newArrayList();

    @Override
    public final void onFlushAll() {
        ArrayList<AnalyticsCallback> arrayList = this.listeners;
        // The size is read once, so listeners added during the loop are not called in this pass.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList.get(i).onFlushAll();
        }
    }

    @Override
    public final void onFlushWithLimit(int i) {
        ArrayList<AnalyticsCallback> arrayList = this.listeners;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.get(i2).onFlushWithLimit(i);
        }
    }
}
