package app.core;

import android.content.Context;

/** What a database open helper is made from: file name, callback and flags. */
public final class OpenHelperConfig {
    public Context context;
    /** The file name; null for a database held in memory. */
    public String name;
    public WorkerStatus callback;
    public boolean useNoBackupDir;
    public boolean allowDataLoss;
    public boolean writeAheadLogging;
}
