// Stand-in for the camera bar's launch service AIDL interface.
package com.lorletix.systemux.sharing.aidl;

import android.os.IInterface;

public interface ICameraBarLaunchService extends IInterface {
    String DESCRIPTOR = "com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService";
}
