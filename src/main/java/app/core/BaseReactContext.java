package app.core;

import android.content.Context;

/**
 * Another name of the instance's context; see ReactContext3.
 */
public class BaseReactContext extends ReactContext3 {
    public BaseReactContext(Context base) {
        super(base);
    }
}
