/*
 * Runnable keeping a final Toolbar reference; run has an empty body, so executing it performs no
 * work on the toolbar.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {

    public static final String __redex_internal_original_name = "Toolbar$$ExternalSyntheticLambda1";
    public final Toolbar toolbar;

    public ToolbarRunnable(final Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
    }
}
