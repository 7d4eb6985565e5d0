package app.core;

import android.content.Context;

/**
 * Names the JavaScript bundle that the React host runs, as an "assets://" URL in the app's assets.
 */
public final class AssetBundleLoader {
    public final Context context;
    public final String assetUrl;

    public AssetBundleLoader(Context context, String assetUrl) {
        this.context = context;
        this.assetUrl = assetUrl;
    }
}
