package app.core;

import android.content.Context;
import android.os.Message;
import android.os.ResultReceiver;

/**
 * The blocks a pre-shutdown task launches on its scope. Tag 1 answers a query with
 * handleQueryTaskBeforeShutdown; tag 2 handles a message from the requester, and cancels the run
 * when handleMessage reads it as a cancel.
 */
public final class TaskCoroutineBlock extends SuspendLambdaBase implements Function2 {
    public final Context context;
    public final Object request;
    public final PreShutdownMode mode;
    public final PreShutdownTask task;
    public final int tag;

    public TaskCoroutineBlock(Context context, Object request, PreShutdownMode mode, PreShutdownTask task, Continuation2 completion, int tag) {
        super(completion, 2);
        this.context = context;
        this.request = request;
        this.mode = mode;
        this.task = task;
        this.tag = tag;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        return new TaskCoroutineBlock(context, request, mode, task, completion, tag);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return core.LambdaRunner.createAndRun(completion, value, this);
    }

    @Override
    public Object invokeSuspend(Object result) {
        FailureChecker.throwOnFailure(result);
        if (tag == 1) {
            task.handleQueryTaskBeforeShutdown(context, (ResultReceiver) request, mode);
        } else if (task.handleMessage(context, mode, (Message) request)) {
            task.handleRunTaskCancel(context, mode);
        }
        return Unit.INSTANCE;
    }
}
