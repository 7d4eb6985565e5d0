package app.core;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Messages to the player and small player helpers.
 */
public final class PlayerUtils {
    private PlayerUtils() {}

    /** Sends payload to the player as message what, handled on the player's handler. */
    public static void sendMessage(Handler handler, PlayerBridge bridge, Object payload, int what) {
        handler.sendMessage(handler.obtainMessage(what, payload));
    }

    public static PlayerBridge.BufferInfo bufferInfo(PlayerBridge bridge) {
        return bridge.bufferInfo();
    }

    public static long newTimestamp() {
        return SystemClock.uptimeMillis();
    }
}
