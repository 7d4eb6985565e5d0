// Stand-in for the config service client's disconnect callback: which client and which
// connection a scheduled disconnect is for.
package com.facebook.mobileconfigservice.client.base;

import app.core.ConfigServiceConnection;

public final class MobileConfigBaseClient$4$1 {
    public final MobileConfigBaseClient$4 enclosing;
    public final ConfigServiceConnection connection;

    public MobileConfigBaseClient$4$1(MobileConfigBaseClient$4 enclosing, ConfigServiceConnection connection) {
        this.enclosing = enclosing;
        this.connection = connection;
    }
}
