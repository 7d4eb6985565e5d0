// Stand-in for the realtime request-stream service (AIDL interface).
package com.lorletix.presence.realtimeinfra;

import android.os.IInterface;

public interface IRequestStreamService extends IInterface {
}
