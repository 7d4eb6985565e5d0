package app.core;

import android.content.Context;

import core.MediaConstants;

import java.util.List;

/**
 * The local media manager (core.MediaConstants) as the scrub sync calls it: init makes the
 * process's manager, defaultSession is that manager, and query lists media store items.
 */
public final class MediaLibrary {
    public static volatile MediaConstants defaultSession;

    private MediaLibrary() {}

    public static void init(Context context) {
        MediaConstants.initialize(context);
        defaultSession = MediaConstants.instance;
    }

    /** Sets the manager's type mask and whether it loads metadata. */
    public static void prepare(MediaConstants session, int typeMask, boolean loadMetadata) {
        MediaConstants.configure(session, typeMask, loadMetadata);
    }

    public static QueryResult query(MediaQueryRequest request) {
        return new QueryResult(MediaConstants.query(defaultSession.context, request));
    }

    /** The items a query found. */
    public static final class QueryResult {
        public final List<LocalMediaItem> items;

        public QueryResult(List<LocalMediaItem> items) {
            this.items = items;
        }
    }
}
