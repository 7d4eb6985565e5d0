package app.core;

import android.content.Context;

/**
 * Another name of the instance's application context; see ReactContext3.
 */
public class ReactContext2 extends AppReactContext {
    public ReactContext2(Context base) {
        super(base);
    }
}
