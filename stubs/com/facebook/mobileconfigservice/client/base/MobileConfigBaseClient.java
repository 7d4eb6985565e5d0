// Stand-in for the config service's base client: the context it binds the service from, told when
// its service is unbound.
package com.facebook.mobileconfigservice.client.base;

import android.content.Context;

public class MobileConfigBaseClient {
    public final Context context;

    public MobileConfigBaseClient(Context context) {
        this.context = context;
    }

    /** Called once the service connection is unbound. */
    public void onUnbind() {}
}
