package core;

import android.os.RemoteException;

import app.core.ActivityLookup;
import app.core.BaseModule;

import com.facebook.react.bridge.Promise;
import com.lorletix.os.AccountHandle;

/** UserManagerModule.removeSelf: removes the current user through the account handle, then settles the promise. */
public final class RemoveSelfTask implements Runnable {
    public final Promise promise;
    public final BaseModule module;

    public RemoveSelfTask(Promise promise, BaseModule module) {
        this.promise = promise;
        this.module = module;
    }

    @Override
    public void run() {
        try (AccountHandle handle = ActivityLookup.accountHandle(module)) {
            handle.removeSelf();
            promise.resolve(true);
        } catch (RemoteException e) {
            promise.reject(e);
        }
    }
}
