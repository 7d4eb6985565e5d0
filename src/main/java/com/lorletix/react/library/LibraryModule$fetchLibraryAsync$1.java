/*
 * Coroutine body that loads the entitlement list through LibraryModule.getEntitlementList and
 * resolves the React promise with it as a writable array, rejecting on any exception. invoke
 * builds a fresh copy bound to the given continuation and starts it, so label is never shared
 * between launches; if the fetch suspends, invokeSuspend runs again with label 1 and the list as
 * its argument.
 */
package com.lorletix.react.library;

import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.Function1;
import app.core.Unit;
import java.util.List;
import core.CoroutineSingletons;
import app.core.FailureChecker;
import app.core.AppInfoListConverter;

import com.facebook.react.bridge.Promise;

public final class LibraryModule$fetchLibraryAsync$1 extends ContinuationImpl implements Function1 {
    public int label;
    public final LibraryModule this$0;
    public final Promise $promise;

    public LibraryModule$fetchLibraryAsync$1(Promise promise, LibraryModule module, Continuation2 continuation) {
        super(continuation, 1);
        this$0 = module;
        $promise = promise;
    }

    @Override
    public final Object invoke(Object o) {
        Continuation2 continuation = (Continuation2) o;
        LibraryModule module = this$0;
        Promise promise = $promise;
        return new LibraryModule$fetchLibraryAsync$1(promise, module, continuation).invokeSuspend(Unit.INSTANCE);
    }

    /** Resolves with the whole library; label 1 is the resume after getEntitlementList suspended. */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            FailureChecker.throwOnFailure(result);
            if (label == 0) {
                // label is set before the call so the second run skips the fetch and goes straight
                // to resolving.
                label = 1;
                result = LibraryModule.getEntitlementList(this$0, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            $promise.resolve(AppInfoListConverter.toWritableArray((List) result));
        } catch (Exception e) {
            $promise.reject(e);
        }
        return Unit.INSTANCE;
    }
}
