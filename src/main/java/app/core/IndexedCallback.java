package app.core;

import android.util.Log;

/** A profile write's result callback: logs each result with the index of the callback it came to. */
public final class IndexedCallback implements ResultCallback {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    @Override
    public void onResult(int resultCode, Object details) {
        Log.d("ProfileInstaller", "callback " + index + ": result " + resultCode + (details == null ? "" : " (" + details + ")"));
    }
}
