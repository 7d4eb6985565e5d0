// Stand-in for the app manager service's package query parcelable.
package com.meta.libraries.appmanager.aidl;

public final class PackageInfoArg {
    public long A00;
    /** Packages changed since this time. */
    public long A01;
    public long A02;
}
