package app.core;

/** A call made once its IPC client is connected; see PrivateIpcClient.runWhenConnected. */
public interface Action<R> extends kotlin.jvm.functions.Function0<R> {
}
