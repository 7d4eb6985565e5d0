package app.core;

import android.content.Context;
import android.content.Intent;

// Starts activities for the app; false when the intent was not started
public interface ActivityLauncher {
    boolean launch(Context context, Intent intent);

    // The name the share module starts its intents under
    default boolean tryShare(Context context, Intent intent) {
        return launch(context, intent);
    }
}
