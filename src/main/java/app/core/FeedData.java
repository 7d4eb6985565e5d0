package app.core;

import java.util.List;
import java.util.Set;

/**
 * What a media grid shows: its items, the ids selected, and whether selecting is on.
 */
public final class FeedData {
    public final List<? extends FeedItem> items;
    public final Set<String> selectedIds;
    public final boolean selectionEnabled;

    public FeedData(List<? extends FeedItem> items, Set<String> selectedIds, boolean selectionEnabled) {
        this.items = items;
        this.selectedIds = selectedIds;
        this.selectionEnabled = selectionEnabled;
    }
}
