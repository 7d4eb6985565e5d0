// Stand-in for the headset OS's handle on the signed-in user account (a device service). It keeps
// the account's state in this object's class and reads the user from Android's UserManager.
package com.lorletix.os;

import android.content.Context;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserManager;
import android.telephony.PhoneNumberUtils;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AccountHandle implements Closeable {
    public static String accountId;
    public static String syncId;
    public static String userCode;
    public static String flowId;
    public static String pictureUri;
    public static String avatarUri;
    public static long dateCreated;
    public static boolean removed;
    public static int userSwitcherShown;
    public static final List<String> invites = new ArrayList<>();

    private final Context context;

    public AccountHandle(Context context) {
        this.context = context;
    }

    public UserInfo userInfo() throws RemoteException {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        UserInfo info = new UserInfo();
        info.id = Process.myUserHandle().hashCode();
        info.name = userManager.getUserName();
        info.pictureUri = pictureUri;
        info.avatarUri = avatarUri;
        info.dateCreated = dateCreated;
        info.isPrimary = userManager.isSystemUser();
        return info;
    }

    public String accountId() throws RemoteException {
        return accountId;
    }

    public String syncId() throws RemoteException {
        return syncId;
    }

    public String userCode() throws RemoteException {
        return userCode;
    }

    public String flowId() throws RemoteException {
        return flowId;
    }

    public CountryInfo countryInfo() throws RemoteException {
        CountryInfo info = new CountryInfo();
        info.countryCode = Locale.getDefault().getCountry();
        return info;
    }

    public boolean isValidPhoneNumber(String phoneNumber, String countryCode) throws RemoteException {
        return phoneNumber != null && PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.normalizeNumber(phoneNumber));
    }

    public void showUserSwitcher() throws RemoteException {
        userSwitcherShown++;
    }

    public void sendInvite(String phoneNumber) throws RemoteException {
        invites.add(phoneNumber);
    }

    public void removeSelf() throws RemoteException {
        removed = true;
    }

    @Override
    public void close() {
    }

    public static final class UserInfo {
        public int id;
        public String name;
        public String pictureUri;
        public String avatarUri;
        public long dateCreated;
        public boolean isPrimary;
    }

    public static final class CountryInfo {
        public String countryCode;
    }
}
