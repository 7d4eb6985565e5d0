/*
 * Builds an explicit activity PendingIntent from caller-supplied intent parts. The component,
 * flags, action, data and type, source bounds, selector, clip data and every category go into a
 * new Intent. Extras are added with the context's class loader when they are non-null. An intent
 * with no component is rejected with SecurityException. Otherwise the intent is pinned to the
 * component's package and passed to PendingIntent.getActivity with adjusted flags.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

public abstract class PendingIntentFactory {
    public static PendingIntent createLaunchPendingIntent(
            ClipData clipData,
            ComponentName component,
            Context context,
            Intent selector,
            Rect sourceBounds,
            Uri dataUri,
            Bundle extras,
            String action,
            String mimeType,
            Set categories,
            int flags,
            int requestCode,
            int pIntentFlags) {

        Intent launchIntent = new Intent();
        launchIntent.setComponent(component);
        launchIntent.setFlags(flags);
        launchIntent.setAction(action);
        // Set together because Intent.setData and setType each clear the other.
        launchIntent.setDataAndType(dataUri, mimeType);
        launchIntent.setSourceBounds(sourceBounds);
        launchIntent.setSelector(selector);
        launchIntent.setClipData(clipData);

        for (Iterator it = categories.iterator(); it.hasNext();) {
            launchIntent.addCategory(CollectionHelpers.nextElement(it));
        }

        if (extras != null) {
            launchIntent.setExtrasClassLoader(context.getClassLoader());
            launchIntent.putExtras(extras);
        }

        if (launchIntent.getComponent() == null) {
            throw new SecurityException("Must generate PendingIntent based on an explicit intent.");
        }

        launchIntent.setPackage(launchIntent.getComponent().getPackageName());

        // On API 31+ strip FLAG_MUTABLE; FLAG_IMMUTABLE is always added
        int effectiveFlags = pIntentFlags;
        if (Build.VERSION.SDK_INT > 30) {
            // Clears bit 0x02000000 only, for example 0x0A000000 becomes 0x08000000, and OR with
            // 0x04000000 then gives 0x0C000000.
            effectiveFlags = pIntentFlags & 0xfdffffff;
        }

        return PendingIntent.getActivity(context, requestCode, launchIntent, effectiveFlags | 0x4000000);
    }
}
