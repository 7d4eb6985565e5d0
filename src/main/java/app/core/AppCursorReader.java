package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads rows of the apps provider by their column names. */
public final class AppCursorReader {
    public final PackageManager packageManager;

    public AppCursorReader(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /** Reads the cursor's current row; installed maps package names to the installed packages. */
    public static AppRecord readApp(Cursor cursor, AppCursorReader reader, Map installed) {
        AppRecord app = new AppRecord();
        app.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
        app.displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
        app.itemId = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
        app.iconUrl = cursor.getString(cursor.getColumnIndexOrThrow("icon_url"));
        app.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        app.category = cursor.getInt(cursor.getColumnIndexOrThrow("category"));
        app.platform = cursor.getInt(cursor.getColumnIndexOrThrow("platform"));
        app.grantReason = cursor.getInt(cursor.getColumnIndexOrThrow("grant_reason"));
        app.entActiveState = cursor.getInt(cursor.getColumnIndexOrThrow("ent_active_state"));
        app.latestVersionCode = cursor.getLong(cursor.getColumnIndexOrThrow("latest_version_code"));
        app.downloadSizeBytes = cursor.getLong(cursor.getColumnIndexOrThrow("download_size_bytes"));
        app.recentActivityMs = cursor.getLong(cursor.getColumnIndexOrThrow("recent_activity_ms"));
        app.isTest = cursor.getInt(cursor.getColumnIndexOrThrow("is_test")) != 0;
        app.installed = (PackageInfo) installed.get(app.packageName);
        return app;
    }

    /** Every row of the apps provider as a library entry, with its installed package where there is one. */
    public static List<AppEntry> readEntries(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Map<String, PackageInfo> installed = new HashMap<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            installed.putIfAbsent(info.packageName, info);
        }
        AppCursorReader reader = new AppCursorReader(packageManager);
        List<AppEntry> entries = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(AccessibilityHelper.contentUriBuilder().path("apps").build(), null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                AppRecord app = readApp(cursor, reader, installed);
                entries.add(new AppEntry(new AppInfo2(app.packageName), EntitlementConverter.fromAppRecord(app)));
            }
        }
        return entries;
    }
}
