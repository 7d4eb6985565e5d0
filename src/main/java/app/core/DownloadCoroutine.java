package app.core;

import com.facebook.react.bridge.Promise;
import com.lorletix.react.library.LibraryModule;

/**
 * LibraryModule's install calls, by mode: 0 downloadAndInstall, 1 downloadAndInstallNow, 2 fixApp,
 * 3 forceUninstall, 4 reinstall, 5 uninstall. extra is not used.
 */
public final class DownloadCoroutine extends SuspendLambdaBase implements Function1 {
    public final Promise promise;
    public final LibraryModule module;
    public final String packageName;
    public final String extra;
    public final int mode;
    public int label;

    public DownloadCoroutine(Promise promise, LibraryModule module, String packageName, String extra, Continuation2 completion, int mode) {
        super(completion, 1);
        this.promise = promise;
        this.module = module;
        this.packageName = packageName;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object completion) {
        return new DownloadCoroutine(promise, module, packageName, extra, (Continuation2) completion, mode).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        FailureChecker.throwOnFailure(result);
        if (label != 0) {
            return Unit.INSTANCE;
        }
        label = 1;
        switch (mode) {
            case 0:
            case 1:
                // Install-now passes 1 as the install flags.
                return LibraryModule.installApp(promise, module, mode, packageName, this);
            case 2:
            case 4:
                return LibraryModule.reinstallApp(promise, module, packageName, this);
            default:
                return LibraryModule.uninstallApp(promise, module, packageName, this);
        }
    }
}
