package app.core;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.WritableNativeArray;
import com.lorletix.react.library.LibraryModule;

/**
 * Kind 0 gives the permissions the package requests (getPermissionInfoAsync); kind 1 stamps the
 * package's recent activity in the apps provider (updateRecentActivity).
 */
public final class PermissionCoroutine extends SuspendLambdaBase implements Function1 {
    public final LibraryModule module;
    public final String packageName;
    public final int kind;

    public PermissionCoroutine(LibraryModule module, String packageName, Continuation2 completion, int kind) {
        super(completion, 1);
        this.module = module;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object completion) {
        return new PermissionCoroutine(module, packageName, (Continuation2) completion, kind).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        FailureChecker.throwOnFailure(result);
        if (kind == 1) {
            ContentValues values = new ContentValues();
            values.put("recent_activity_ms", System.currentTimeMillis());
            module.appsRepository.contentResolver.update(AccessibilityHelper.contentUriBuilder().path("apps").build(), values, "package_name=?", new String[]{packageName});
            return Unit.INSTANCE;
        }
        try {
            PackageInfo info = module.appsRepository.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            WritableNativeArray permissions = ObjectFactories.newWritableArray();
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    permissions.pushString(permission);
                }
            }
            return permissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("Unknown package " + packageName, e);
        }
    }
}
