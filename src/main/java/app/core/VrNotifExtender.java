/*
 * Packs VR notification fields into two nested bundles in a builder's extras:
 * vr_notifications.extensions for sound, toast, feed and URIs, and
 * vr_notifications.network_extensions for the remote type and the duration name.
 * AbstractVrNotifBuilder fills the fields and then calls extend once.
 */
package app.core;

import android.app.Notification;
import android.os.Bundle;
import android.text.TextUtils;

public final class VrNotifExtender implements Notification.Extender {

    public Integer duration;
    public String appIconUri;
    public String mediaAttachmentUri;
    public String remoteNotificationType;
    public boolean hasSound = false;
    public boolean isToast = false;

    public VrNotifExtender() {
        this(0);
    }

    /**
     * The int argument is ignored; both constructors leave every field at its default.
     */
    public VrNotifExtender(int unused) {
    }

    @Override
    public final Notification.Builder extend(Notification.Builder builder) {
        Bundle bundle = ObjectFactories.newBundle();
        bundle.putBoolean("has_sound", this.hasSound);
        bundle.putBoolean("is_toast", this.isToast);
        // is_feed is always written as false.
        bundle.putBoolean("is_feed", false);
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("custom_app_attribution_name", null);
        }
        String str = this.mediaAttachmentUri;
        if (str != null) {
            bundle.putString("media_attachment_uri", str);
        }
        String str2 = this.appIconUri;
        if (str2 != null) {
            bundle.putString("app_icon_uri", str2);
        }
        // putBundle replaces any bundle already stored under this key, so extending twice keeps
        // only the last values.
        builder.getExtras().putBundle("vr_notifications.extensions", bundle);

        Bundle bundle2 = ObjectFactories.newBundle();
        // Null and empty types are both left out.
        if (!TextUtils.isEmpty(this.remoteNotificationType)) {
            bundle2.putString("remote_notification_type", this.remoteNotificationType);
        }
        if (!TextUtils.isEmpty(null)) {
            bundle2.putString("remote_notification_category", null);
        }
        if (!TextUtils.isEmpty(null)) {
            bundle2.putString("remote_notification_ndid", null);
        }
        Integer num = this.duration;
        if (num != null) {
            bundle2.putString("aui_notif_duration", DurationFormatter.durationName(num));
        }
        // The network bundle is stored even when it is empty.
        builder.getExtras().putBundle("vr_notifications.network_extensions", bundle2);

        return builder;
    }
}
