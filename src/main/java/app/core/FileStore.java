package app.core;

import android.content.Context;

import java.io.File;

/** Gives the directory of a FileLocation under the app's cache directory; one is kept in instance. */
public final class FileStore {
    public static FileStore instance;
    public final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    public File getFile(FileLocation location) {
        File dir = new File(context.getCacheDir(), location.name);
        dir.mkdirs();
        return dir;
    }
}
