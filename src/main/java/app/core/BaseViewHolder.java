package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The holder of one list item's view.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /** The payloads of a bind that updates the whole item. */
    public static final List<Object> FULL_UPDATE_PAYLOADS = Collections.emptyList();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
