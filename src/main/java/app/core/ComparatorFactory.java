package app.core;

import java.util.Comparator;

/**
 * Orders of local media items by kind: 31 by display name, 32 by date, 33 by size, 34 by
 * duration.
 */
public final class ComparatorFactory {
    private ComparatorFactory() {}

    public static Comparator<LocalMediaItem> create(int kind) {
        switch (kind) {
            case 31:
                return Comparator.comparing(LocalMediaItem::getDisplayName, String.CASE_INSENSITIVE_ORDER);
            case 32:
                return Comparator.comparingLong(item -> item.date);
            case 33:
                return Comparator.comparingLong(item -> item.size);
            default:
                return Comparator.comparingInt(item -> item.durationMillis);
        }
    }
}
