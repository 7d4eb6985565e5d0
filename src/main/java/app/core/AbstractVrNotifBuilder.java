/*
 * Collects notification settings in public mutable fields. createBuilder then turns them into a
 * platform Notification.Builder on either the vr_notifications or the vr_notifications_toast
 * channel, writing flags both straight into the builder's extras and into a VrNotifExtender, and
 * registers the matching channel. show calls createBuilder, builds the notification and posts it
 * under tag and an id, drawing a fresh id when notificationId is zero. Subclasses can override
 * createBuilder to adjust fields before delegating. Each call rebuilds from the current field
 * values, so fields must be set before show.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.text.TextUtils;

import com.lorletix.hzosgallery.R;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractVrNotifBuilder<T extends AbstractVrNotifBuilder> {
    /**
     * Filled in insertion order by addAction and copied onto the builder in that same order.
     */
    public final List<Notification.Action> actions = CompatUtils.newArrayList();
    public String appIconUri;
    public String bodyText;
    public PendingIntent contentIntent;
    /**
     * Null writes no duration extra; any other value is written as a name from DurationFormatter,
     * e.g. 2 becomes LONG.
     */
    public Integer duration;
    public String mediaAttachmentUri;
    /**
     * Zero tells show to take the next id from NotificationIds.primaryIdCounter.
     */
    public int notificationId;
    public String notificationType;
    /**
     * The constructor sets -1, which means the default icon is used and has_small_icon is written
     * false.
     */
    public int smallIconRes;
    public final List<Person> persons = CompatUtils.newArrayList();
    public final Context context;
    public boolean hasSound;
    /**
     * Selects the toast channel, which is created with IMPORTANCE_HIGH, and raises the builder
     * priority.
     */
    public boolean isToast;
    public String tag;
    public String title;

    public AbstractVrNotifBuilder(Context context) {
        this.smallIconRes = -1;
        this.context = context;
    }

    private static CharSequence getVrNotificationChannelName(Context context, boolean isToast) {
        return isToast ? context.getString(R.string.notificationChannelToastName) : context.getString(R.string.notificationChannelDefaultName);
    }

    private static String getVrNotificationChannelDescription(Context context, boolean isToast) {
        return isToast ? context.getString(R.string.notificationChannelToastDescription) : context.getString(R.string.notificationChannelDefaultDescription);
    }

    public Notification.Builder createBuilder() {
        // Gathers values for the nested extension bundles; it is applied only after every one of
        // its fields is set below.
        VrNotifExtender vrNotifExtender = new VrNotifExtender(0);

        boolean isToast = this.isToast;
        // This id must match the channel registered at the end of this method, which uses the same
        // two literals.
        String channelId = isToast ? "vr_notifications_toast" : "vr_notifications";
        Notification.Builder builder = new Notification.Builder(this.context, channelId);

        // A null or empty title leaves both the content title and the ticker unset.
        if (!TextUtils.isEmpty(this.title)) {
            builder.setContentTitle(this.title);
            builder.setTicker(this.title);
        }

        String str2 = this.bodyText;
        if (!TextUtils.isEmpty(str2)) {
            // BigTextStyle lets the expanded view show the whole body, while the content text is
            // the collapsed line.
            builder.setStyle(new Notification.BigTextStyle().bigText(str2));
            builder.setContentText(str2);
        }

        if (isToast) {
            vrNotifExtender.isToast = true;
            builder.setPriority(1); // PRIORITY_HIGH
        }

        builder.getExtras().putBoolean("vrshell_aui_persist", false);

        builder.getExtras().putBoolean("system_can_auto_group", true);

        // Sound state always goes into the extender; when sound is off, prevent_sound is also set
        // directly in the extras.
        if (this.hasSound) {
            vrNotifExtender.hasSound = true;
        } else {
            vrNotifExtender.hasSound = false;
            builder.getExtras().putBoolean("prevent_sound", true);
        }

        String notificationType = this.notificationType;
        if (notificationType != null) {
            // An empty type is treated like null, so neither the extender nor the extras get a
            // type.
            if (!TextUtils.isEmpty(notificationType)) {
                vrNotifExtender.remoteNotificationType = this.notificationType;
                builder.getExtras().putString("oculus_notification_type", this.notificationType);
            }
        }

        Integer duration = this.duration;
        if (duration != null) {
            vrNotifExtender.duration = duration;
            // The duration is written here as a name and again by the extender into its network
            // bundle.
            builder.getExtras().putString("aui_notif_duration", DurationFormatter.durationName(this.duration));
        }

        int smallIconRes = this.smallIconRes;
        if (smallIconRes != -1) {
            builder.setSmallIcon(smallIconRes);
            builder.getExtras().putBoolean("has_small_icon", true);
        } else {
            builder.setSmallIcon(R.drawable.oc_icon_notifications_filled_24);
            builder.getExtras().putBoolean("has_small_icon", false);
        }

        if (!TextUtils.isEmpty(null)) {
            builder.getExtras().putString("custom_app_attribution_name", null);
        }

        PendingIntent intent = this.contentIntent;
        if (intent != null) {
            builder.setContentIntent(intent);
        }

        if (!TextUtils.isEmpty(null)) {
            builder.getExtras().putString("oculus_notification_action_display_type", null);
        }

        Iterator<Notification.Action> it = this.actions.iterator();
        while (it.hasNext()) {
            builder.addAction(it.next());
        }

        Iterator<Person> it2 = this.persons.iterator();
        while (it2.hasNext()) {
            builder.addPerson(it2.next());
        }

        String str10 = this.mediaAttachmentUri;
        if (str10 != null) {
            vrNotifExtender.mediaAttachmentUri = str10;
        }

        String str11 = this.appIconUri;
        if (str11 != null) {
            vrNotifExtender.appIconUri = str11;
        }

        // Must follow every assignment to vrNotifExtender, because extend copies its fields into
        // bundles at this moment and later changes would not reach the builder.
        builder.extend(vrNotifExtender);

        // Registers the channel on every call; calling createNotificationChannel with an existing
        // id only updates its name and description. If the manager is null, no channel is created
        // but the builder is still returned.
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannel channel;
            if (isToast) {
                channel = new NotificationChannel("vr_notifications_toast",
                        getVrNotificationChannelName(context, true), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(getVrNotificationChannelDescription(context, true));
            } else {
                channel = new NotificationChannel("vr_notifications",
                        getVrNotificationChannelName(context, false), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(getVrNotificationChannelDescription(context, false));
            }
            notificationManager.createNotificationChannel(channel);
        }

        return builder;
    }

    public final void show() {
        // Building first also registers the channel before notify posts to it.
        Notification.Builder builder = createBuilder();

        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            Logger.log("AbstractVrNotifBuilder", "Notification manager is could not be returned, can not toast!");
            return;
        }

        Notification notification = builder.build();
        int id = this.notificationId;
        // A non-zero id lets a repeat post with the same tag and id replace the earlier
        // notification; zero draws a new id, starting at 10001.
        if (id == 0) {
            id = NotificationIds.primaryIdCounter.incrementAndGet();
        }
        manager.notify(this.tag, id, notification);
    }

    public final void addAction(Notification.Action action) {
        this.actions.add(action);
    }
}
