/*
 * Runnable that tears down a bound config-service connection: it tells the base client first, then
 * unbinds.
 */
package app.core;

import com.facebook.mobileconfigservice.client.base.MobileConfigBaseClient$4$1;

public final class ServiceDisconnectTask implements Runnable {
    public static final String __redex_internal_original_name = "MobileConfigBaseClient$4$1$1";
    public final MobileConfigBaseClient$4$1 outer;

    public ServiceDisconnectTask(MobileConfigBaseClient$4$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MobileConfigBaseClient$4$1 o = this.outer;
        // onUnbind runs before unbindService, so the client is told before the binding goes away.
        o.enclosing.baseClient.onUnbind();
        ConfigServiceConnection connection = o.connection;
        connection.owner.context.unbindService(connection);
        // Clearing the reference after unbinding prevents later use of the released service
        // object.
        connection.service = null;
    }
}
