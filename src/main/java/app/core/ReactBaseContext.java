package app.core;

import android.content.Context;

/**
 * Another name of a surface's themed context; see ReactContext4.
 */
public class ReactBaseContext extends ReactContext3 {
    public ReactBaseContext(Context base) {
        super(base);
    }
}
