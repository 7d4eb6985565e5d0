package app.core;

import android.content.Context;

/**
 * Another name of the instance's application context; see ReactContext3.
 */
public class ReactAppContext extends ReactContext2 {
    public ReactAppContext(Context base) {
        super(base);
    }
}
