package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * One broadcast handler of a ScopeGroup: the action it takes and what it does with it.
 */
public interface ScopeModule {
    String getAction();

    void onReceive(Context context, Intent intent);
}
