/*
 * ViewCallback that keeps a final reference to the view it was built around.
 */
package app.core;

import android.view.View;

public final class ViewCallbackAdapter implements ViewCallback {

    public final View view;

    public ViewCallbackAdapter(final View view) {
        this.view = view;
    }
}
