/*
 * RecyclerCallbackB implementation that stores the RecyclerView it was created for in a final
 * field.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListenerB implements RecyclerCallbackB {

    public final RecyclerView recyclerView;

    public RecyclerListenerB(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
