package app.core;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * The views of one media grid card: the thumbnail, a label (the upload state and progress, or a
 * video's duration), and a cloud-off badge on media not yet uploaded. A press, a long press and a
 * press on the badge are reported with the media hash.
 */
public final class FeedItemViewHolder extends BaseViewHolder {
    public final ImageView thumbnail;
    public final TextView label;
    public final TextView cloudOff;
    public final BinaryCallback onItemPress;
    public final BinaryCallback onItemLongPress;
    public final Function1 onCloudOffPress;

    public FeedItemViewHolder(FrameLayout card, ImageView thumbnail, TextView label, TextView cloudOff, BinaryCallback onItemPress, BinaryCallback onItemLongPress,
            Function1 onCloudOffPress) {
        super(card);
        this.thumbnail = thumbnail;
        this.label = label;
        this.cloudOff = cloudOff;
        this.onItemPress = onItemPress;
        this.onItemLongPress = onItemLongPress;
        this.onCloudOffPress = onCloudOffPress;
    }

    /** Shows the item at its position as a square card of itemSize. */
    public void bind(FeedItem item, VisibilityState state, String uploadState, float uploadProgress, int position, int itemSize, boolean selected, boolean selectionEnabled) {
        String hash = item.id;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params = params != null ? params : new ViewGroup.LayoutParams(itemSize, itemSize);
        params.width = itemSize;
        params.height = itemSize;
        itemView.setLayoutParams(params);
        itemView.setMinimumHeight(itemSize);
        thumbnail.setImageURI(item.thumbnailUri.isEmpty() ? null : Uri.parse(item.thumbnailUri));
        if (!"none".equals(uploadState)) {
            label.setText(uploadState + " " + uploadProgress);
        } else if (item.durationMs > 0) {
            int seconds = item.durationMs / 1000;
            label.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        } else {
            label.setText("");
        }
        cloudOff.setVisibility(item.isUploaded || item.isPlaceholder ? View.GONE : View.VISIBLE);
        cloudOff.setOnClickListener(view -> onCloudOffPress.invoke(hash));
        itemView.setSelected(selected);
        itemView.setActivated(selectionEnabled);
        itemView.setOnClickListener(view -> onItemPress.invoke(hash, position));
        itemView.setOnLongClickListener(view -> {
            onItemLongPress.invoke(hash, position);
            return true;
        });
    }
}
