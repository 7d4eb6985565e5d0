/*
 * Runnable holding a Toolbar reference; its run method has an empty body, so posting it leaves the
 * toolbar untouched.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarPostRunnable implements Runnable {

    public static final String __redex_internal_original_name = "Toolbar$2";
    public final Toolbar toolbar;

    public ToolbarPostRunnable(final Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
    }
}
