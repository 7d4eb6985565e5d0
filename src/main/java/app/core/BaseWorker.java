package app.core;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.List;

/**
 * Base of the app's background workers: the application context they run in.
 */
public abstract class BaseWorker extends WorkerParams {
    public final Context appContext;

    public BaseWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        this.appContext = context;
    }

    /** Appends value; form names and values are kept in two lists paired by position. */
    public static void addValue(Object value, List list) {
        list.add(value);
    }
}
