package app.core;

/** One package as the app manager reports it (library v2 api). */
public final class AppInfo2 {
    public final String packageName;

    public AppInfo2(String packageName) {
        this.packageName = packageName;
    }
}
