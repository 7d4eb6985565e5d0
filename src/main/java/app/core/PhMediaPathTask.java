package app.core;

import com.facebook.react.panelapp.ShareToNativeAppsModule;

import java.io.File;

// Makes the directory that the download of this path writes into
public final class PhMediaPathTask implements Runnable {
    public final ShareToNativeAppsModule module;
    public final String path;

    public PhMediaPathTask(ShareToNativeAppsModule module, String path) {
        this.module = module;
        this.path = path;
    }

    @Override
    public final void run() {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
