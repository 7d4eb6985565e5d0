/*
 * Static MIME tables: the platform MimeTypeMap singleton plus two small maps, one in each
 * direction, for heif and heic.
 */
package app.core;

import android.webkit.MimeTypeMap;

import java.util.Map;

public abstract class MimeTypes {
    public static final MimeTypeMap mimeTypeMap;
    public static final Map<String, String> extensionsByMimeType;
    public static final Map<String, String> mimeTypesByExtension;

    static {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Preconditions2.requireNonNull(singleton);
        mimeTypeMap = singleton;

        // The two maps mirror each other, so a new type needs matching entries in both to look up
        // the same either way.
        Map extensions = AccessibilityHelper.mapOfPairs(
                "image/heif", "heif",
                "image/heic", "heic"
        );
        Preconditions2.requireNonNull(extensions);
        extensionsByMimeType = extensions;

        // MimeTypeLookup checks this map before the platform table.
        Map mimeTypes = AccessibilityHelper.mapOfPairs(
                "heif", "image/heif",
                "heic", "image/heic"
        );
        Preconditions2.requireNonNull(mimeTypes);
        mimeTypesByExtension = mimeTypes;
    }
}
