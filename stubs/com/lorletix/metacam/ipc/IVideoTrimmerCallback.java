// Stand-in for the video trimmer service's callback AIDL interface.
package com.lorletix.metacam.ipc;

import android.os.IInterface;

public interface IVideoTrimmerCallback extends IInterface {
    String DESCRIPTOR = "com.lorletix.metacam.ipc.IVideoTrimmerCallback";
}
