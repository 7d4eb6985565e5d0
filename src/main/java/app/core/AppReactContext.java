package app.core;

import android.content.Context;

/**
 * Another name of the instance's application context; see ReactContext3.
 */
public class AppReactContext extends BaseReactContext {
    public AppReactContext(Context base) {
        super(base);
    }
}
