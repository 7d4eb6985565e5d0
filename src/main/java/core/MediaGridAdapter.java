package core;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.BinaryCallback;
import app.core.FeedData;
import app.core.FeedItemViewHolder;
import app.core.Function1;
import app.core.Pair2;
import app.core.VisibilityState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Cards of the media grid, of the grid's item size. Each change of items, selection or
 * multi-select is handed to the grid as its feed data.
 */
public final class MediaGridAdapter extends MediaGridAdapterBase<FeedItemViewHolder> {
    public final MediaGridView gridView;
    public final Function1 onCloudOffPress;
    public final BinaryCallback onItemPress;
    public final BinaryCallback onItemLongPress;
    public List<MediaItem> items = new ArrayList<>();
    public Set<String> selectedHashes = Collections.emptySet();
    public boolean multiSelectEnabled;

    public MediaGridAdapter(MediaGridView gridView, Function1 onCloudOffPress, BinaryCallback onItemPress, BinaryCallback onItemLongPress) {
        this.gridView = gridView;
        this.onCloudOffPress = onCloudOffPress;
        this.onItemPress = onItemPress;
        this.onItemLongPress = onItemLongPress;
        notifier.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                gridView.feedData = new FeedData(items, selectedHashes, multiSelectEnabled);
            }
        });
    }

    public final void setItems(List<MediaItem> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public final void setSelectedHashes(Set<String> hashes) {
        selectedHashes = hashes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FeedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout card = new FrameLayout(parent.getContext());
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(parent.getContext());
        card.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        TextView cloudOff = new TextView(parent.getContext());
        cloudOff.setText("cloud off");
        card.addView(cloudOff, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new FeedItemViewHolder(card, thumbnail, label, cloudOff, onItemPress, onItemLongPress, onCloudOffPress);
    }

    // An upload in progress shows its state and progress on the card.
    @Override
    public void onBindViewHolder(FeedItemViewHolder holder, int position) {
        MediaItem item = items.get(position);
        Object upload = gridView.uploadStates.get(item.id);
        String uploadState = upload instanceof Pair2 ? (String) ((Pair2) upload).first : "none";
        float uploadProgress = upload instanceof Pair2 ? (Float) ((Pair2) upload).second : 0.0F;
        holder.bind(item, VisibilityState.FULL, uploadState, uploadProgress, position, gridView.itemSize, selectedHashes.contains(item.id), multiSelectEnabled);
    }
}
