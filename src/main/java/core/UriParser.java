package core;

import android.net.Uri;

public abstract class UriParser {
    public static Uri parse(String uriString) {
        return Uri.parse(uriString);
    }
}
