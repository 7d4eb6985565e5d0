package app.core;

/** A library entry of the v2 api: the store details of one app and its package. */
public final class AppEntry {
    public final AppInfo2 appInfo;
    public final StoreItemDetails details;

    public AppEntry(AppInfo2 appInfo, StoreItemDetails details) {
        this.appInfo = appInfo;
        this.details = details;
    }
}
