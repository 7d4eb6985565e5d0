package com.lorletix.preshutdowntask;

import android.content.Context;
import android.os.ResultReceiver;

import app.core.Continuation2;
import app.core.CoroutineErrors;
import app.core.CoroutineSingletons;
import app.core.FailureChecker;
import app.core.Function2;
import app.core.PreShutdownMode;
import app.core.PreShutdownTask;
import app.core.SuspendLambdaBase;
import app.core.TaskContinuation;
import app.core.Unit;

/**
 * Runs a pre-shutdown task for one run request, then replies on the request's receiver: success
 * once the task has run, failure when it threw.
 */
public final class PreShutdownTask$onReceiveRunTask$1$1$1 extends SuspendLambdaBase implements Function2, TaskContinuation {
    /**
     * 0 means not started, and 1 means waiting on the task or resumed from that wait.
     */
    public int label;
    public final Context $context;
    public final ResultReceiver $replyReceiver;
    public final PreShutdownMode $mode;
    public final PreShutdownTask this$0;
    public final boolean $hasDialogUpdate;

    public PreShutdownTask$onReceiveRunTask$1$1$1(Context context, ResultReceiver replyReceiver, PreShutdownMode mode, PreShutdownTask task, Continuation2 continuation, boolean hasDialogUpdate) {
        super(continuation, 2);
        this.$context = context;
        this.$replyReceiver = replyReceiver;
        this.$mode = mode;
        this.this$0 = task;
        this.$hasDialogUpdate = hasDialogUpdate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label != 0 && this.label != 1) {
            throw CoroutineErrors.resumeError();
        }
        boolean succeeded;
        try {
            if (this.label == 0) {
                FailureChecker.throwOnFailure(result);
                // The label is set before the call so a resume goes to the label-1 branch.
                this.label = 1;
                if (this$0.handleRunTask($context, $replyReceiver, $mode, $hasDialogUpdate, this) == suspended) {
                    return suspended;
                }
            } else {
                FailureChecker.throwOnFailure(result);
            }
            succeeded = true;
        } catch (Exception e) {
            succeeded = false;
        }
        this$0.replyToRunJob($replyReceiver, succeeded);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new PreShutdownTask$onReceiveRunTask$1$1$1($context, $replyReceiver, $mode, this$0, completion, $hasDialogUpdate);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return core.LambdaRunner.createAndRun(completion, value, this);
    }
}
