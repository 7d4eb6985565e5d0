/*
 * Coroutine body that loads the entitlement list through LibraryModule.getEntitlementList and
 * resolves the promise with the writable map of the entry whose packageName equals $packageName,
 * or with null; any exception rejects. invoke builds a fresh copy per continuation and starts it,
 * and if the fetch suspends, invokeSuspend runs again with label 1 and the list as its argument.
 */
package com.lorletix.react.library;

import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.Function1;
import app.core.Unit;
import java.util.List;
import core.CoroutineSingletons;
import app.core.StoreItemDetails;
import app.core.FailureChecker;

import com.facebook.react.bridge.Promise;

public final class LibraryModule$fetchLibraryItemAsync$1 extends ContinuationImpl implements Function1 {
    public Object L$0;
    public Object L$1;
    public int label;
    public final LibraryModule this$0;
    public final String $packageName;
    public final Promise $promise;

    public LibraryModule$fetchLibraryItemAsync$1(Promise promise, LibraryModule module, String packageName, Continuation2 continuation) {
        super(continuation, 1);
        this$0 = module;
        $packageName = packageName;
        $promise = promise;
    }

    @Override
    public final Object invoke(Object o) {
        Continuation2 continuation = (Continuation2) o;
        LibraryModule module = this$0;
        String packageName = $packageName;
        Promise promise = $promise;
        return new LibraryModule$fetchLibraryItemAsync$1(promise, module, packageName, continuation).invokeSuspend(Unit.INSTANCE);
    }

    /** Resolves with the library item of $packageName, or null when the library has none. */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            FailureChecker.throwOnFailure(result);
            if (label == 0) {
                label = 1;
                result = LibraryModule.getEntitlementList(this$0, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            // The first matching entry wins and the method returns at once, so later duplicates
            // are ignored; a null packageName on an entry simply does not match.
            for (StoreItemDetails details : (List<StoreItemDetails>) result) {
                if ($packageName.equals(details.packageName)) {
                    $promise.resolve(details.toWritableMap());
                    return Unit.INSTANCE;
                }
            }
            // An empty list or no match resolves null rather than rejecting.
            $promise.resolve(null);
        } catch (Exception e) {
            $promise.reject(e);
        }
        return Unit.INSTANCE;
    }
}
