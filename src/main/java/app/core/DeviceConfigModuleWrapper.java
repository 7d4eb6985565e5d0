/*
 * FetchListener built with tag 0 that keeps a device-config module and its owning React context.
 */
package app.core;

import com.lorletix.react.deviceconfig.DeviceConfigModule;

public final class DeviceConfigModuleWrapper extends FetchListener {
    public final DeviceConfigModule deviceModule;
    public final ReactContext2 owner;
    
    public DeviceConfigModuleWrapper(ReactContext2 owner, DeviceConfigModule deviceModule) {
        this.deviceModule = deviceModule;
        this.owner = owner;
        super(0);
    }
}
