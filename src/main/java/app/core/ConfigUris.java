package app.core;

import android.net.Uri;

/** The config service's content URIs. */
public final class ConfigUris {
    public static final Uri MULTIPLE_CONFIG_URI = Uri.parse("content://com.facebook.mobileconfigservice.provider/multiple_config");
}
