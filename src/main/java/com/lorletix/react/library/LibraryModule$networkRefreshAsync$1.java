/*
 * Coroutine body for networkRefreshAsync that asks the apps content provider to refresh by calling
 * its "refresh" method with a Bundle carrying a result receiver. The promise is not settled in
 * this class; the receiver settles it from the provider's result code, and invoke only builds a
 * fresh copy per continuation and runs it once, with no suspension point.
 */
package com.lorletix.react.library;

import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.Function1;
import app.core.RequestOrigin;
import app.core.Unit;
import app.core.FailureChecker;
import app.core.AccessibilityHelper;

import android.os.Bundle;
import com.facebook.react.bridge.Promise;

public final class LibraryModule$networkRefreshAsync$1 extends ContinuationImpl implements Function1 {
    public int label;
    public final LibraryModule this$0;
    public final RequestOrigin $requestOrigin;
    public final Promise $promise;

    public LibraryModule$networkRefreshAsync$1(Promise promise, RequestOrigin requestOrigin, LibraryModule module, Continuation2 continuation) {
        super(continuation, 1);
        this$0 = module;
        $requestOrigin = requestOrigin;
        $promise = promise;
    }

    @Override
    public final Object invoke(Object o) {
        Continuation2 continuation = (Continuation2) o;
        LibraryModule module = this$0;
        RequestOrigin requestOrigin = $requestOrigin;
        Promise promise = $promise;
        return new LibraryModule$networkRefreshAsync$1(promise, requestOrigin, module, continuation).invokeSuspend(Unit.INSTANCE);
    }

    /** Asks the apps provider to refetch the library; the receiver settles the promise. */
    @Override
    public final Object invokeSuspend(Object result) {
        FailureChecker.throwOnFailure(result);
        Bundle extras = new Bundle();
        // ResultReceiver is Parcelable, so it can travel in the Bundle under the "receiver" key
        // for the provider to send its code back.
        extras.putParcelable("receiver", new LibraryModule$networkRefreshAsync$1$1($promise));
        this$0.appsRepository.contentResolver.call(AccessibilityHelper.contentUriBuilder().build(), "refresh", null, extras);
        return Unit.INSTANCE;
    }
}
