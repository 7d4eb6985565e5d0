package app.core;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.react.bridge.Promise;
import com.lorletix.react.library.LibraryModule;
import com.lorletix.react.library.LibraryModule$fetchEntitlementsWithIdLegacy$1;
import com.meta.libraries.appmanager.AppManagerClient;

import java.util.List;

/**
 * LibraryModule's small calls, by kind: 0 cancelDownload, 1 fetchEntitlementsWithId, 2 the
 * initial library fetch (arg is the performance logger, packageName the marker tag), 3
 * isInstalledAsync. Otherwise arg is the promise.
 */
public final class CoroutineTask extends SuspendLambdaBase implements Function1 {
    public final Object arg;
    public final LibraryModule module;
    public final String packageName;
    public final int kind;
    public int label;

    public CoroutineTask(Object arg, LibraryModule module, String packageName, Continuation2 completion, int kind) {
        super(completion, 1);
        this.arg = arg;
        this.module = module;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object completion) {
        return new CoroutineTask(arg, module, packageName, (Continuation2) completion, kind).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (kind == 2) {
            return fetchInitialLibrary(result);
        }
        FailureChecker.throwOnFailure(result);
        Promise promise = (Promise) arg;
        if (kind == 0) {
            promise.resolve(AppManagerClient.getInstance().cancel(packageName));
        } else if (kind == 1) {
            Bundle extras = new Bundle();
            extras.putParcelable("receiver", new LibraryModule$fetchEntitlementsWithIdLegacy$1(promise));
            module.appsRepository.contentResolver.call(AccessibilityHelper.contentUriBuilder().build(), "fetch_entitlements", packageName, extras);
        } else {
            try {
                module.appsRepository.packageManager.getPackageInfo(packageName, 0);
                promise.resolve(true);
            } catch (PackageManager.NameNotFoundException e) {
                promise.resolve(false);
            }
        }
        return Unit.INSTANCE;
    }

    /** Hands the library to a waiting getInitialLibrary call, or keeps it for the next one. */
    private Object fetchInitialLibrary(Object result) {
        try {
            FailureChecker.throwOnFailure(result);
            if (label == 0) {
                label = 1;
                result = LibraryModule.getEntitlementList(module, this);
                if (result == core.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        } catch (Exception e) {
            Logger.logException("LibraryModule", "Failed to fetch the initial library", e);
            module.lock.lock();
            try {
                Promise pending = module.pendingLibraryPromise;
                if (pending != null) {
                    pending.reject("E_INITIAL_LIBRARY", e);
                    module.pendingLibraryPromise = null;
                }
            } finally {
                module.lock.unlock();
            }
            return Unit.INSTANCE;
        }
        List<? extends StoreItemDetails> list = (List<? extends StoreItemDetails>) result;
        module.lock.lock();
        try {
            Promise pending = module.pendingLibraryPromise;
            if (pending != null) {
                pending.resolve(AppInfoListConverter.toWritableArray(list));
                module.pendingLibraryPromise = null;
            } else {
                module.initialLibrary = list;
            }
        } finally {
            module.lock.unlock();
        }
        QuickPerformanceLogger qpl = (QuickPerformanceLogger) arg;
        if (qpl != null && packageName != null) {
            qpl.markerPoint(51707905, 0, packageName + "_end");
        }
        return Unit.INSTANCE;
    }
}
