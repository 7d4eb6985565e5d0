// Stand-in for the realtime request-stream service's event callback AIDL interface.
package com.lorletix.presence.realtimeinfra;

import android.os.IInterface;

public interface IStreamEventHandler extends IInterface {
    String DESCRIPTOR = "com.lorletix.presence.realtimeinfra.IStreamEventHandler";
}
