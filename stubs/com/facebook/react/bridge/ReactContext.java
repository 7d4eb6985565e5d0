// Stand-in for React Native's ReactContext: the Android context that native modules and views of
// one React instance share.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }

    /** Whether the context's React instance is alive; a context of the app's says so. */
    public boolean A0J() {
        return false;
    }
}
