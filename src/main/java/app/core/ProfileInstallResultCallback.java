/*
 * Passes a profile-install result to the default callback, then records it as the receiver's
 * result code.
 */
package app.core;

import androidx.profileinstaller.ProfileInstallReceiver;

public final class ProfileInstallResultCallback implements ResultCallback {
    public final ProfileInstallReceiver receiver;

    public ProfileInstallResultCallback(ProfileInstallReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onResult(int resultCode, Object details) {
        // The default callback always sees the result before the receiver does.
        ProfileWriter.DEFAULT_CALLBACK.onResult(resultCode, details);
        this.receiver.setResultCode(resultCode);
    }
}
