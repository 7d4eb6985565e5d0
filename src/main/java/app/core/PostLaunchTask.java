package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

/**
 * The restriction follow-up of a launch on a managed device: the managed state is read again and
 * the launch it checked is logged with it. pendingIntent and bundle are the original launch and
 * its options.
 */
public final class PostLaunchTask extends SuspendLambdaBase implements Function2 {
    public final PendingIntent pendingIntent;
    public final Context context;
    public final Bundle bundle;
    public final RestrictedAppLauncher launcher;
    public final String intentAction;
    public final String intentUris;
    public int label;

    public PostLaunchTask(PendingIntent pendingIntent, Context context, Bundle bundle, RestrictedAppLauncher launcher,
            String intentAction, String intentUris, Continuation2 completion, int arity) {
        super(completion, 2);
        this.pendingIntent = pendingIntent;
        this.context = context;
        this.bundle = bundle;
        this.launcher = launcher;
        this.intentAction = intentAction;
        this.intentUris = intentUris;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label != 0) {
            throw CoroutineErrors.resumeError();
        }
        FailureChecker.throwOnFailure(result);
        ManagedModeController controller = launcher.restrictionConfig;
        ManagedModeController.refreshManagedState(controller);
        Logger.info("RestrictedAppLauncher", "Post-launch check for app=" + intentAction + " uris=" + intentUris
                + " managed=" + controller.isManaged);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
        return new PostLaunchTask(pendingIntent, context, bundle, launcher, intentAction, intentUris, completion, 2);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PostLaunchTask) create(value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
