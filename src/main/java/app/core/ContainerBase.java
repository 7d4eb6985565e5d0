package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// A grid or list item's holder: the item view a list shows at one position
public abstract class ContainerBase extends RecyclerView.ViewHolder {
    // Named by item clicks (ClickDispatcher kind 5), which read it without using it
    public static final java.util.List<ContainerBase> items = new java.util.ArrayList<>();

    public ContainerBase(View itemView) {
        super(itemView);
    }
}
