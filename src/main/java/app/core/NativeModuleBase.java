package app.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;

public abstract class NativeModuleBase {
    // Hands the receiver to the task and registers it for download completion.
    public static void attachCallback(DownloadTask task, DownloadReceiver receiver) {
        receiver.task = task;
        task.receiver = receiver;
        task.context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }
}
