/*
 * RecyclerCallbackA implementation that keeps a final reference to the RecyclerView passed to its
 * constructor.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListenerA implements RecyclerCallbackA {

    public final RecyclerView recyclerView;

    public RecyclerListenerA(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
