/*
 * Subclasses give the task a name and an intent action and implement query, run and cancel
 * handling. This base class turns incoming broadcasts into a PreShutdownMode and launches the
 * matching coroutine on taskScope. A query is answered with a bundle carrying the task's intent,
 * its name and a Messenger binder; the Messenger's handler turns later messages into coroutines on
 * the same scope. During a run, progress goes out through sendTaskProgressUpdate, which only ever
 * sends rising values, and completion goes out through replyToRunJob.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.lorletix.preshutdowntask.PreShutdownTask$onReceiveRunTask$1$1$1;

/*
 * Base class for tasks that run before shutdown or a maintenance boot.
 *
 * Handles the exchange of replies and progress updates with the requester through a ResultReceiver.
 */
public abstract class PreShutdownTask {

   public static final PreShutdownTaskCompanion Companion = new PreShutdownTaskCompanion(0);

   public static final String TAG = "PreShutdownTask";

   public static final String EXTRA_PREFIX = "com.lorletix.intent.extra";

   public static final String INTENT_PREFIX = "com.lorletix.intent";

   public static final String ACTION_PREFIX = "com.lorletix.intent.action";

   public static final String ACTION_QUERY_TASKS_BEFORE_SHUTDOWN = "com.lorletix.intent.action.QUERY_TASKS_BEFORE_SHUTDOWN";

   /**
    * Key under which replyToQueryTaskBeforeShutdown places the Messenger binder, so the requester
    * can send messages to this task.
    */
   public static final String EXTRA_BINDER = "com.lorletix.intent.extra.BINDER";

   public static final String EXTRA_TASK_NAME = "task_name";

   /**
    * Bundle key for the progress value that is sent with result code 1.
    */
   public static final String PERCENT_COMPLETE = "percent_complete";

   /**
    * String extra whose value, SHUTDOWN_MODE or MAINTENANCE_BOOT_MODE, selects the mode; any other
    * value, or no value, makes the request invalid and it is ignored.
    */
   public static final String EXTRA_TASK_MODE = "com.lorletix.preshutdowntaskservice.extra.task_mode";

   public static final String SHUTDOWN_MODE = "shutdown_mode";

   public static final String MAINTENANCE_BOOT_MODE = "maintenance_boot_mode";

   public static final int CANCEL_MSG_ID = 1;

   /**
    * Boolean extra that onReceiveRunTask reads, defaulting to false, and passes to the run
    * coroutine.
    */
   public static final String EXTRA_HAS_DIALOG_UPDATE = "has_dialog_update";

   /**
    * Highest percentage sent so far in the current run; onReceiveRunTask resets it to 0 so each
    * run starts fresh.
    */
   public int lastProgressUpdate;

   /**
    * Scope on which the query, run and incoming-message coroutines of this task are launched.
    */
   public final TaskCoroutineScope taskScope;

   public PreShutdownTask(TaskCoroutineScope taskScope) {
      Preconditions2.checkArg(taskScope, 0);
      this.taskScope = taskScope;
   }

   /**
    * Sets bit 0 of the mask so that the defaults constructor builds its own scope.
    */
   public PreShutdownTask() {
      this(null, 1, null);
   }

   public PreShutdownTask(TaskCoroutineScope taskScope, int n, ConstructorDefaults defaults) {
      // Bit 0 of n means no scope was supplied. In that case a fresh named scope combining a new
      // RootJob with the IO context replaces the argument; for example n = 1 builds one, while n =
      // 0 keeps the scope passed in.
      if ((n & 1) != 0) {
         RootJob rootJob = new RootJob(null);
         DispatcherHolder defaultDispatcher = DispatcherDefaults.DEFAULT;
         taskScope = CoroutineScopeFactory.newNamedScope("PreShutdownTask", ContextOps.plusContext(rootJob, IoContext.INSTANCE));
      }
      this(taskScope);
   }

   public abstract String getTaskName();

   public abstract String getTaskIntentAction();

   public final TaskCoroutineScope getTaskScope() {
      return taskScope;
   }

   public abstract void handleQueryTaskBeforeShutdown(Context context, ResultReceiver resultReceiver, PreShutdownMode preShutdownMode);

   /**
    * Takes a continuation and returns Object, so implementations follow the suspending-call
    * convention.
    */
   public abstract Object handleRunTask(Context context, ResultReceiver resultReceiver, PreShutdownMode preShutdownMode, boolean z, TaskContinuation<? super UnitValue> continuation);

   public abstract void handleRunTaskCancel(Context context, PreShutdownMode preShutdownMode);

   /**
    * Ends a run by sending result code -1 (RESULT_OK) when z is true and 0 (RESULT_CANCELED)
    * otherwise, with no bundle.
    */
   public final void replyToRunJob(ResultReceiver resultReceiver, boolean z) {
      int i;
      Preconditions2.checkArg(resultReceiver, 0);
      if (z) {
         i = -1;
      } else {
         i = 0;
      }
      resultReceiver.send(i, (Bundle)null);
   }

   public final void sendTaskProgressUpdate(ResultReceiver resultReceiver, int i) {
      Preconditions2.checkArg(resultReceiver, 0);
      // Only increases are sent. After 40, a call with 40 or 30 sends nothing, while 55 sends code
      // 1 with percent_complete 55 and becomes the new floor. Because the field starts at 0, an
      // update of 0 is never sent.
      if (i > this.lastProgressUpdate) {
         Bundle bundle = ObjectFactories.newBundle();
         bundle.putInt("percent_complete", i);
         resultReceiver.send(1, bundle);
         this.lastProgressUpdate = i;
      }
   }

   /**
    * Answers a query with code -1 and a bundle holding an Intent for getTaskIntentAction(), the
    * Messenger binder and the task name. The Messenger wraps a TaskMessageHandler on the main
    * looper that is bound to this task, context and mode, so messages the requester sends later
    * become coroutines on taskScope.
    */
   public final void replyToQueryTaskBeforeShutdown(Context context, PreShutdownMode preShutdownMode, ResultReceiver resultReceiver) {
      Preconditions2.checkArgs(context, preShutdownMode, resultReceiver);
      Looper looper = Looper.getMainLooper();
      PreShutdownTask preShutdownTask = this;
      TaskMessageHandler taskMessageHandler = new TaskMessageHandler(context, looper, preShutdownMode, preShutdownTask);
      Messenger messenger = new Messenger(taskMessageHandler);
      Bundle bundle = ObjectFactories.newBundle();
      bundle.putParcelable("android.intent.extra.INTENT", new Intent(getTaskIntentAction()));
      bundle.putBinder("com.lorletix.intent.extra.BINDER", messenger.getBinder());
      bundle.putString("task_name", getTaskName());
      resultReceiver.send(-1, bundle);
   }

   /**
    * cancelByte is 1 when isMatchingMode is true for the context and mode, and 0 otherwise. A
    * message whose what differs from it is logged but still processed, and the result is true
    * exactly when cancelByte is 1, whatever the message holds.
    */
   public boolean handleMessage(Context context, PreShutdownMode preShutdownMode, Message message) {
      int cancelByte = Preconditions2.isMatchingMode(context, preShutdownMode) ? 1 : 0;
      Preconditions2.checkArg(message, 2);
      if (message.what != cancelByte) {
         Logger.warn("PreShutdownTask", LogUtils.concat("Received unknown message for '", "QuestJsAutoUpdatePreShutdownTask", "', but treating it as a cancel."));
      }
      return cancelByte != 0;
   }

   /**
    * Run entry point. It reads the reply receiver and the mode string, maps the mode, and launches
    * the run coroutine on taskScope with the has-dialog-update flag. An invalid mode is only
    * logged; a null context, or a valid mode without a receiver, ends with no action.
    */
   public final void onReceiveRunTask(Context context, Intent intent, ReceiverResult pendingResult) {
      if (context != null) {
         String taskMode = null;
         ResultReceiver replyReceiver;
         if (intent != null) {
            replyReceiver = (ResultReceiver) intent.getParcelableExtra("android.intent.extra.RESULT_RECEIVER");
            taskMode = intent.getStringExtra(EXTRA_TASK_MODE);
         } else {
            replyReceiver = null;
         }
         PreShutdownMode mode;
         if (Preconditions2.areEqual(taskMode, SHUTDOWN_MODE)) {
            mode = PreShutdownMode.Shutdown;
         } else if (Preconditions2.areEqual(taskMode, MAINTENANCE_BOOT_MODE)) {
            mode = PreShutdownMode.MaintenanceBoot;
         } else {
            mode = PreShutdownMode.Invalid;
         }
         boolean hasDialogUpdate = intent != null ? intent.getBooleanExtra(EXTRA_HAS_DIALOG_UPDATE, false) : false;
         // The reset happens before the mode check, so even an ignored request clears the progress
         // floor.
         this.lastProgressUpdate = 0;
         if (mode == PreShutdownMode.Invalid) {
            Logger.warn("PreShutdownTask", LogUtils.concat("onReceiveRunTask() for '", "QuestJsAutoUpdatePreShutdownTask", "': Invalid task mode, ignoring request."));
         } else if (replyReceiver != null) {
            TaskCoroutineScope scope = this.taskScope;
            CoroutineLauncher.launch(new PreShutdownTask$onReceiveRunTask$1$1$1(context, replyReceiver, mode, this, null, hasDialogUpdate), scope);
            return;
         }
      }
   }

   /**
    * Query entry point. It parses the same extras as onReceiveRunTask but launches a
    * TaskCoroutineBlock with final argument 1, whereas TaskMessageHandler uses 2, and passes the
    * receiver as a plain Parcelable. An invalid mode is logged; a null context or a missing
    * receiver ends with no action.
    */
   public final void onReceiveQueryTaskBeforeShutdown(Context context, Intent intent, ReceiverResult pendingResult) {
      if (context != null) {
         String taskMode = null;
         Parcelable replyReceiver;
         if (intent != null) {
            replyReceiver = intent.getParcelableExtra("android.intent.extra.RESULT_RECEIVER");
            taskMode = intent.getStringExtra(EXTRA_TASK_MODE);
         } else {
            replyReceiver = null;
         }
         PreShutdownMode mode;
         if (Preconditions2.areEqual(taskMode, SHUTDOWN_MODE)) {
            mode = PreShutdownMode.Shutdown;
         } else if (Preconditions2.areEqual(taskMode, MAINTENANCE_BOOT_MODE)) {
            mode = PreShutdownMode.MaintenanceBoot;
         } else {
            mode = PreShutdownMode.Invalid;
         }
         if (mode == PreShutdownMode.Invalid) {
            Logger.warn("PreShutdownTask", LogUtils.concat("onReceiveQueryTaskBeforeShutdown() for '", "QuestJsAutoUpdatePreShutdownTask", "': Invalid task mode, ignoring request."));
         } else if (replyReceiver != null) {
            TaskCoroutineScope scope = this.taskScope;
            CoroutineLauncher.launch(new TaskCoroutineBlock(context, replyReceiver, mode, this, null, 1), scope);
            return;
         }
      }
   }
}
