package app.core;

/** Opens its manager's connection when run. */
public final class ConnectionTask implements Runnable {
    public final ConnectionManager manager;

    public ConnectionTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.connect();
    }
}
