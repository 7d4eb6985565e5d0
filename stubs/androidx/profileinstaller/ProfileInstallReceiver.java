// Stand-in for AndroidX's ProfileInstallReceiver, which installs ART compilation profiles on
// request. There is no ART here, so a request installs nothing.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {}
}
