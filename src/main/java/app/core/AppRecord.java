package app.core;

import android.content.pm.PackageInfo;

/**
 * One row of the apps provider, with the installed package of the same name (null when it is not
 * installed).
 */
public final class AppRecord {
    public String packageName;
    public String displayName;
    public String itemId;
    public String iconUrl;
    public int status;
    public int category;
    public int platform;
    public int grantReason;
    public int entActiveState;
    public long latestVersionCode;
    public long downloadSizeBytes;
    public long recentActivityMs;
    public boolean isTest;
    public PackageInfo installed;
}
