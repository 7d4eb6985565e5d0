// Stand-in for the app manager service's package record parcelable.
package com.meta.libraries.appmanager.aidl;

public final class PackageInfo {
    public final String packageName;

    public PackageInfo(String packageName) {
        this.packageName = packageName;
    }
}
