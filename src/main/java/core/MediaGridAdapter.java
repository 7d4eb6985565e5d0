package core;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BinaryCallback;
import app.core.Function1;
import app.core.Pair2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Cards of the media grid: the thumbnail, a video's duration, the upload state, and a cloud-off
 * badge on media not yet uploaded. A press, a long press and a press on the badge are reported
 * with the media hash.
 */
public final class MediaGridAdapter extends MediaGridAdapterBase<MediaGridAdapter.CardHolder> {
    public final MediaGridView gridView;
    public final Function1 onCloudOffPress;
    public final BinaryCallback onItemPress;
    public final BinaryCallback onItemLongPress;
    public final int cardDimension;
    public List<MediaItem> items = new ArrayList<>();
    public Set<String> selectedHashes = Collections.emptySet();
    public boolean multiSelectEnabled;

    /** The views of one card. */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView label;
        public final TextView cloudOff;

        public CardHolder(FrameLayout card, ImageView thumbnail, TextView label, TextView cloudOff) {
            super(card);
            this.thumbnail = thumbnail;
            this.label = label;
            this.cloudOff = cloudOff;
        }
    }

    public MediaGridAdapter(MediaGridView gridView, Function1 onCloudOffPress, BinaryCallback onItemPress, BinaryCallback onItemLongPress, int cardDimension) {
        this.gridView = gridView;
        this.onCloudOffPress = onCloudOffPress;
        this.onItemPress = onItemPress;
        this.onItemLongPress = onItemLongPress;
        this.cardDimension = cardDimension;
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
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout card = new FrameLayout(parent.getContext());
        card.setLayoutParams(new ViewGroup.LayoutParams(cardDimension, cardDimension));
        card.setMinimumHeight(cardDimension);
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(parent.getContext());
        card.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        TextView cloudOff = new TextView(parent.getContext());
        cloudOff.setText("cloud off");
        card.addView(cloudOff, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new CardHolder(card, thumbnail, label, cloudOff);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        MediaItem item = items.get(position);
        String hash = item.mediaHash;
        holder.thumbnail.setImageURI(item.thumbnailUri.isEmpty() ? null : Uri.parse(item.thumbnailUri));
        holder.label.setText(labelOf(item));
        holder.cloudOff.setVisibility(item.isUploaded || item.isPlaceholder ? View.GONE : View.VISIBLE);
        holder.cloudOff.setOnClickListener(view -> onCloudOffPress.invoke(hash));
        View card = holder.itemView;
        card.setSelected(selectedHashes.contains(hash));
        card.setActivated(multiSelectEnabled);
        card.setOnClickListener(view -> onItemPress.invoke(hash, position));
        card.setOnLongClickListener(view -> {
            onItemLongPress.invoke(hash, position);
            return true;
        });
    }

    // An upload shows its state and progress; otherwise a video shows its m:ss duration.
    private String labelOf(MediaItem item) {
        Object upload = gridView.uploadStates.get(item.mediaHash);
        if (upload instanceof Pair2 && !"none".equals(((Pair2) upload).first)) {
            Pair2 state = (Pair2) upload;
            return state.first + " " + state.second;
        }
        if (item.durationMs > 0) {
            int seconds = item.durationMs / 1000;
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        }
        return "";
    }
}
