/*
 * ToolbarActionListener holding the Toolbar it was created for in a final field.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCallback implements ToolbarActionListener {

    public final Toolbar toolbar;

    public ToolbarCallback(final Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
