package core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list adapter under the name the media grid's manager reads its notifier by.
 */
public abstract class MediaGridAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
