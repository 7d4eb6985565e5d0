package com.lorletix.hzosgallery;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.lorletix.libraryservice.AppsProvider;
import com.lorletix.metacam.videotrimmer.VideoTrimmerService;
import com.lorletix.os.LinkedAccountsProvider;
import com.lorletix.os.PreferencesManager;
import com.lorletix.presence.realtimeinfra.IRequestStreamService;
import com.lorletix.presence.realtimeinfra.RequestStreamService;
import com.lorletix.systemux.sharing.CameraBarLaunchService;
import com.lorletix.vrshell.privateipc.IControlBarIPCService;
import com.lorletix.vrshell.privateipc.ILifecycleActionIPCService;
import com.lorletix.vrshell.privateipc.IModalClosedIPCService;
import com.lorletix.vrshell.privateipc.ISecureScreenIPCService;
import com.lorletix.vrshell.privateipc.ShellIpcService;
import com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/** The device's side the program meets but does not hold, set up by the Driver before the start. */
final class DeviceServices {
    /** The system UI's camera bar service, which shows the bar to the clients it holds. */
    static CameraBarLaunchService cameraBar;

    private DeviceServices() {}

    static void setUp(Application app) {
        // A user signed in on the device: the accounts and tokens its sign-in services keep
        AccountManager accounts = AccountManager.get(app);
        signIn(accounts, new Account("viewer", "com.lorletix"), "", "oc-uat-viewer", "dsat", "oc-dsat-viewer", "user_id", "1001");
        signIn(accounts, new Account("viewer", "com.facebook.sso"), "", "fb-uat-viewer", "user_id", "2001",
                "session_id", "fb-session-viewer", "account_id", "2001", "user_name", "Viewer",
                "profile_pic_url", "https://example.invalid/fb/viewer.jpg", "family_of_apps_1p", "fb-foa-viewer");
        signIn(accounts, new Account("viewer", "com.meta"), "", "meta-uat-viewer", "user_id", "3001",
                "f3_status", "eligible", "f3_status:checkout", "true");
        signIn(accounts, new Account("viewer.ig", "com.instagram.sso"), "", "ig-uat-viewer", "user_id", "4001",
                "session_id", "ig-session-viewer", "account_id", "4002", "profile_pic_url", "https://example.invalid/ig/viewer.jpg",
                "family_of_apps_1p", "ig-foa-viewer");
        signIn(accounts, new Account("viewer.th", "com.threads.sso"), "user_id", "5001", "session_id", "th-session-viewer",
                "account_id", "5002", "profile_pic_url", "https://example.invalid/th/viewer.jpg", "family_of_apps_1p", "th-foa-viewer");
        LinkedAccountsProvider.linkedAccounts.put("FACEBOOK:viewer", true);
        LinkedAccountsProvider.linkedAccounts.put("INSTAGRAM:viewer.ig", true);
        LinkedAccountsProvider.linkedAccounts.put("THREADS:viewer.th", true);
        Robolectric.setupContentProvider(LinkedAccountsProvider.class, "com.lorletix.auth.linkedaccounts");
        // What the host's log-in, which is not in this app, keeps for the signed-in user
        app.getSharedPreferences("LoginPreferences", 0).edit().putString("UserId", "2001")
                .putString("AccessToken", "fb-uat-viewer").commit();

        // The system library lists one app, which the user has not paid for
        ContentValues tool = new ContentValues();
        tool.put("package_name", "com.example.tool");
        tool.put("display_name", "Example Tool");
        tool.put("status", 12);
        tool.put("latest_version_code", 2L);
        Robolectric.setupContentProvider(AppsProvider.class, "com.lorletix.library")
                .insert(Uri.parse("content://com.lorletix.library/apps"), tool);

        // The shared storage holds 64 GB, half of it free
        ShadowStatFs.registerStats(DeviceApps.STORAGE, 16777216, 8388608, 8388608);

        // Services of other apps that the program binds
        cameraBar = new CameraBarLaunchService();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.lorletix.metacam", "com.lorletix.metacam.videotrimmer.VideoTrimmerService"),
                new VideoTrimmerService().onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IRequestStreamService.DESCRIPTOR).setPackage("com.lorletix.presence"),
                new ComponentName("com.lorletix.presence", "RequestStreamService"), new RequestStreamService());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ICameraBarLaunchService.DESCRIPTOR).setPackage("com.lorletix.systemux"),
                new ComponentName("com.lorletix.systemux", "CameraBarLaunchService"), cameraBar);
        for (String name : new String[] {ISecureScreenIPCService.DESCRIPTOR, ILifecycleActionIPCService.DESCRIPTOR,
                IControlBarIPCService.DESCRIPTOR, IModalClosedIPCService.DESCRIPTOR}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(name).setPackage("com.lorletix.vrshell"),
                    new ComponentName("com.lorletix.vrshell", name), new ShellIpcService(name));
        }
        // The headset's camera bar is on, so the camera is launched through it
        new PreferencesManager().set("navigator_enabled", true);
    }

    static void signIn(AccountManager accounts, Account account, String... tokens) {
        accounts.addAccountExplicitly(account, null, null);
        for (int i = 0; i < tokens.length; i += 2) {
            accounts.setAuthToken(account, tokens[i], tokens[i + 1]);
        }
    }
}
