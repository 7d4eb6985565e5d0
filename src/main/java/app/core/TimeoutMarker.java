package app.core;

import com.lorletix.hzosgallery.HzOSGalleryActivity$onCreate$2;

/**
 * The block that CoroutineStateMachine case 23 runs under its 30 s timeout: it waits for the
 * access token cache to finish initializing, as HzOSGalleryActivity$onCreate$2 does. It captures
 * nothing; the constructor takes the lambda's completion and arity.
 */
public final class TimeoutMarker implements Function2 {
    public TimeoutMarker(Continuation2 completion, int arity) {
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new HzOSGalleryActivity$onCreate$2((Continuation2) completion).invoke(scope, completion);
    }
}
