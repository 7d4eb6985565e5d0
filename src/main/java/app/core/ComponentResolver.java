package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Hands launch intents to one system package's activities. */
public final class ComponentResolver {
    public final String packageName;

    public ComponentResolver(String packageName) {
        this.packageName = packageName;
    }

    public static ComponentResolver resolverFor(String packageName) {
        return new ComponentResolver(packageName);
    }

    /** Starts the intent in a new task; a package that is not installed only logs. */
    public void route(Context context, Intent intent) {
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ComponentResolver", "No activity of " + packageName + " handles " + intent.getAction(), e);
        }
    }
}
