package app.core;

import android.net.Uri;

import java.io.File;

/**
 * Resolves a Uri to a File through resolveFile.
 */
public interface UriFileResolver {
    File resolveFile(Uri uri);
}
