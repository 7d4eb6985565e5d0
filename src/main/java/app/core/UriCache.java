package app.core;

import android.net.Uri;
import android.util.LruCache;

import java.io.File;

/**
 * Resolves placeholder URIs and keeps the resolved ones.
 */
public final class UriCache {
    public static final LazyValue CACHE = new LazyValue(0);
    public static final UriCache RESOLVER = new UriCache();

    static {
        CACHE.value = new LruCache<String, Uri>(64);
    }

    /** A bare path is a local file; anything else is parsed as a URI. */
    public final Uri resolveUri(String value) {
        if (value.isEmpty()) {
            return null;
        }
        return value.startsWith("/") ? Uri.fromFile(new File(value)) : Uri.parse(value);
    }

    public static ImageSource toImageSource(Uri uri) {
        return new ImageSource(null, CachePolicy.values()[0], uri.toString(), 0.0, 0.0);
    }
}
