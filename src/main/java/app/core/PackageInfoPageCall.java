package app.core;

import com.meta.libraries.appmanager.aidl.PackageInfoArg;

/** One page of the app manager's package query: from start, at most pageSize items. */
public final class PackageInfoPageCall {
    public final PackageInfoArg arg;
    public final IntCursor start;
    public final int pageSize;

    public PackageInfoPageCall(PackageInfoArg arg, IntCursor start, int pageSize) {
        this.arg = arg;
        this.start = start;
        this.pageSize = pageSize;
    }
}
