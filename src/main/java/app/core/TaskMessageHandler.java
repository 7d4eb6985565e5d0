/*
 * Main-looper Handler behind the Messenger that PreShutdownTask hands out with a query reply. Each
 * incoming message is passed to a TaskCoroutineBlock launched on the owning task's scope with the
 * stored context and mode.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TaskMessageHandler extends Handler {

    public final PreShutdownTask task;

    public final Context context;

    public final PreShutdownMode mode;

    public TaskMessageHandler(Context context, Looper looper, PreShutdownMode mode, PreShutdownTask task) {
        this.task = task;
        this.context = context;
        this.mode = mode;
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        Preconditions2.checkArg(message, 0);
        PreShutdownTask owner = this.task;
        TaskCoroutineScope scope = owner.taskScope;
        Context handlerContext = this.context;
        PreShutdownMode handlerMode = this.mode;
        // The coroutine receives the Message itself and a final argument of 2, unlike the 1 used
        // when a query is launched.
        CoroutineLauncher.launch(new TaskCoroutineBlock(handlerContext, message, handlerMode, owner, null, 2), scope);
        super.handleMessage(message);
    }
}
