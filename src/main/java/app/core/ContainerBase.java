package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// A grid or list item's holder: the item view a list shows at one position
public abstract class ContainerBase extends RecyclerView.ViewHolder {
    public ContainerBase(View itemView) {
        super(itemView);
    }
}
