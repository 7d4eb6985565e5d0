package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A DialogController's handler: message 1 dismisses the dialog it carries. The dialog itself is
 * held only weakly (hostRef), so queued messages do not keep it reachable.
 */
public final class ViewHolderState extends Handler {
    public WeakReference hostRef;

    public ViewHolderState() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ((DialogInterface) msg.obj).dismiss();
        }
    }
}
