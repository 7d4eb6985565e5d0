// Stand-in for the shell's notification provider service (bound with the action
// com.lorletix.vrshell.notifications.aidl.PROVIDER): an in-process Binder that keeps the posted
// notifications by key and answers the INotificationProvider transactions from them.
package com.lorletix.vrshell.notifications;

import android.os.Binder;
import android.os.Parcel;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationProvider extends Binder {
    public static final String DESCRIPTOR = "com.lorletix.vrshell.notifications.INotificationProvider";
    static final int LIST_KEYS = 1;
    static final int GET_NOTIFICATION = 3;
    static final int DISMISS = 4;

    private final Map<String, StatusBarNotification> notifications = new LinkedHashMap<>();

    /** Shows a notification, replacing one with the same key. */
    public synchronized void post(StatusBarNotification notification) {
        notifications.put(notification.getKey(), notification);
    }

    public synchronized boolean isShown(String key) {
        return notifications.containsKey(key);
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != LIST_KEYS && code != GET_NOTIFICATION && code != DISMISS) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        if (code == LIST_KEYS) {
            reply.writeStringList(new ArrayList<>(notifications.keySet()));
        } else if (code == GET_NOTIFICATION) {
            StatusBarNotification notification = notifications.get(data.readString());
            reply.writeInt(notification != null ? 1 : 0);
            if (notification != null) {
                notification.writeToParcel(reply, 0);
            }
        } else {
            notifications.remove(data.readString());
        }
        return true;
    }
}
