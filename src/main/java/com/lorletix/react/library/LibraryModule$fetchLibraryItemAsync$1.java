package com.lorletix.react.library;

import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.Function1;
import app.core.Unit;

import com.facebook.react.bridge.Promise;

/**
 * Coroutine body for fetchLibraryItemAsync. invoke makes a fresh copy for every start, so each run
 * keeps its own label and saved fields, then runs it with Unit.
 */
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
}
