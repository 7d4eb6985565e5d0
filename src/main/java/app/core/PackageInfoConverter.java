package app.core;

import com.meta.libraries.appmanager.aidl.PackageInfo;

/** Turns the app manager's PackageInfo parcelables into the app's package records. */
public final class PackageInfoConverter {
    public static final PackageInfoConverter INSTANCE = new PackageInfoConverter();

    private PackageInfoConverter() {}

    public Object convert(PackageInfo info) {
        return new AppInfo2(info.packageName);
    }
}
