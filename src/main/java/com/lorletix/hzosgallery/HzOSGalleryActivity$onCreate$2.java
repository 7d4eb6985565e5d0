/*
 * Awaits the access token cache's init job inside a trace async section named
 * "AccessToken.waitForInit Coroutine" with cookie 0. invokeSuspend opens the section on first
 * entry and closes it on every exit except suspension: normal completion, a failure on the first
 * run, or any result after resumption.
 */
package com.lorletix.hzosgallery;

import app.core.AccessTokenCache;
import app.core.Continuation2;
import app.core.CoroutineErrors;
import app.core.CoroutineJobLink;
import app.core.CoroutineSingletons;
import app.core.FailureChecker;
import app.core.Function2;
import app.core.SuspendLambdaBase;
import app.core.Unit;

import android.os.Trace;

/**
 * Waits for the access token cache to finish initializing, traced as an async section.
 */
public final class HzOSGalleryActivity$onCreate$2 extends SuspendLambdaBase implements Function2 {
    /**
     * Holds 0 before the first run and 1 once the await has started; other values are rejected
     * with resumeError.
     */
    public int label;

    public HzOSGalleryActivity$onCreate$2(Continuation2<? super HzOSGalleryActivity$onCreate$2> continuation) {
        super(continuation, 2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = this.label;
            completed: {
                Throwable error;
                if (label != 0) {
                    if (label != 1) {
                        throw CoroutineErrors.resumeError();
                    }
                    // Resumed after suspension: the section opened on the first run is closed
                    // here, whether result carries a failure or not.
                    try {
                        FailureChecker.throwOnFailure(result);
                        break completed;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                } else {
                    FailureChecker.throwOnFailure(result);
                    Trace.beginAsyncSection("AccessToken.waitForInit Coroutine", 0);
                    try {
                        AccessTokenCache cache = AccessTokenCache.INSTANCE;
                        // Set before the await so that a suspended run resumes in the label 1
                        // branch, which closes the section without awaiting again.
                        this.label = 1;
                        AccessTokenCache.ensureInitialized();
                        Object awaited = ((CoroutineJobLink) AccessTokenCache.initJob).await(this);
                        // On suspension the section stays open until the resumed call ends it.
                        if ((awaited != suspended ? Unit.INSTANCE : awaited) == suspended) {
                            return suspended;
                        }
                        break completed;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                // Failures close the section before being rethrown, so every begin is paired with
                // an end.
                Trace.endAsyncSection("AccessToken.waitForInit Coroutine", 0);
                throw error;
            }
            Trace.endAsyncSection("AccessToken.waitForInit Coroutine", 0);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
        return (Continuation2<Unit>) (Continuation2) new HzOSGalleryActivity$onCreate$2((Continuation2) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation2 continuation = (Continuation2) completion;
        // Each invoke builds a fresh instance starting at label 0, so every call opens its own
        // section.
        return new HzOSGalleryActivity$onCreate$2(continuation).invokeSuspend(Unit.INSTANCE);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
