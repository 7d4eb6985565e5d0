/*
 * Pairs the application context of the given context with a handler from BooleanUtils.newHandler;
 * both are fixed at construction.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

public final class ContextHandlerHolder {
    public final Context context;
    public final Handler handler;

    public ContextHandlerHolder(Context context) {
        this.context = context.getApplicationContext();
        this.handler = BooleanUtils.newHandler();
    }
}
