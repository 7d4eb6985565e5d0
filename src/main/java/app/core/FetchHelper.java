package app.core;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/** Builds the config service queries of a client and reports their failures. */
public final class FetchHelper {
    public final Context context;

    public FetchHelper(Context context) {
        this.context = context;
    }

    /** The uri with each entry of paramMap as a query parameter. */
    public static Uri buildQuery(Uri uri, FetchHelper helper, Map<String, String> paramMap) {
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public final void reportException(Exception e, String operation) {
        TelemetryLogger.logError(context, e);
    }

    public final void reportError(String message) {
        TelemetryLogger.logMessage(context, message);
    }
}
