package app.core;

/**
 * The gallery database as a scrub session holds it.
 */
public final class DB {
    public final WorkerStatus db;

    public DB(WorkerStatus db) {
        this.db = db;
    }

    public final void runInTransaction(Runnable body) {
        db.runInTransaction(body);
    }
}
