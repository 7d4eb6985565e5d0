/*
 * Creates a new VrAccountManager on every call, bound to the application from ApplicationProvider.
 */
package app.core;

import com.lorletix.os.VrAccountManager;

public abstract class VrAccountManagerFactory {
    public static final VrAccountManager createVrAccountManager() {
        return new VrAccountManager(ApplicationProvider.get());
    }
}
