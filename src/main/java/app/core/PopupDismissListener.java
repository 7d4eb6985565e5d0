/*
 * PopupWindow dismiss listener holding a PopupHost; its onDismiss has an empty body, so dismissal
 * changes no state here.
 */
package app.core;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final PopupHost host;

    public PopupDismissListener(final PopupHost host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
    }
}
