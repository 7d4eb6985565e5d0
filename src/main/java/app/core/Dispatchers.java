package app.core;

/** The three dispatchers: Default and IO on kotlinx's threads, Main on the main Looper. */
public final class Dispatchers {
    public static final ExecutorDispatcher Default = X.DefaultScheduler.INSTANCE;
    public static final IoContext IO = IoContext.INSTANCE;
    public static final LaunchMode Main = LaunchMode.DEFERRED;
    public static final ExecutorDispatcher INSTANCE = Default;
    public static final ExecutorDispatcher dispatcher = Main;
}
