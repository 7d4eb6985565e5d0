/*
 * Holds a uniquely named file in a directory. The name is a random UUID string, and targetFile is
 * that name under directory. scope is built from a new RootJob given null. job starts as null and
 * has no other assignment here.
 */
package app.core;

import java.io.File;
import java.util.UUID;

public final class TempFileHolder {
    public final String name;
    public final FileLockRegistry database;
    public final File directory;
    public final File targetFile;
    public final Continuation scope;
    public ImageLoadJob job;

    public TempFileHolder(FileLockRegistry d, File file) {
        this.database = d;
        this.directory = file;
        this.name = Preconditions2.uuidString(UUID.randomUUID());
        this.targetFile = CompatUtils.newFileChild(file, name);
        this.scope = ScopeUtils.scopeOf(new RootJob(null));
    }
}
