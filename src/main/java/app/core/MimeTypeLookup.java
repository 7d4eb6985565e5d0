/*
 * Finds a MIME type from a file name's extension, lowercased with the US locale, by trying three
 * tables in order: the local heif/heic map, the platform MimeTypeMap, and then a small map for mkv
 * and glb.
 */
package app.core;

import java.util.Locale;
import java.util.Map;

public abstract class MimeTypeLookup {
    /**
     * Last-resort entries, consulted only when both other tables give null.
     */
    public static final Map<String, String> extraMimeTypes;

    static {
        Map mkvMap = Pair2.singleEntryMap("mkv", "video/x-matroska");
        extraMimeTypes = Pair2.extendMap("glb", "model/gltf-binary", mkvMap);
    }

    public static final String getMimeTypeFromName(String name) {
        Preconditions2.requireNonNull(name, 0);
        // length holds the index of the last character, not the string length.
        int length = name.length() - 1;
        int lastDot = StringUtils2.lastIndexOf(name, '.', length);
        // A name with no dot, or ending in a dot, gives null; for example "clip." has its dot at
        // the last index and returns null.
        if (lastDot < 0 || lastDot == length) {
            return null;
        }
        int nameStart = lastDot + 1;
        String extension = Preconditions2.substring(name, nameStart);
        Locale locale = Locale.US;
        Preconditions2.checkValueNotNull(locale);
        // Locale.US keeps case folding the same on every device, so "PHOTO.HEIC" becomes heic and
        // resolves to image/heic.
        String lowerExt = extension.toLowerCase(locale);
        Preconditions2.requireNonNull(lowerExt);
        String mimeType = CompatUtils.stringFromMap(lowerExt, MimeTypes.mimeTypesByExtension);
        if (mimeType == null) {
            mimeType = MimeTypes.mimeTypeMap.getMimeTypeFromExtension(lowerExt);
        }
        if (mimeType == null) {
            Map<String, String> extraMimeTypes = MimeTypeLookup.extraMimeTypes;
            mimeType = extraMimeTypes.get(lowerExt);
        }
        return mimeType;
    }
}
