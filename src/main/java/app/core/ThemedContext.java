package app.core;

import android.content.Context;

/**
 * Another name of a surface's themed context; see ReactContext4.
 */
public class ThemedContext extends ReactBaseContext {
    public ThemedContext(Context base) {
        super(base);
    }
}
