/*
 * Turns toast requests from JavaScript into notifications flagged as toasts. Both methods read
 * optional fields from a ReadableMap, fill a notification builder, call show and then resolve the
 * promise with null. An IllegalArgumentException raised inside the try, such as from an unknown
 * icon or duration name, rejects the promise instead. The guiding variant always adds a close
 * action and may attach a packaged drawable. createToast maps icon and duration names to resources
 * and constants, and it can attach a broadcast that opens a route.
 */
package com.facebook.react.panelapp;

import app.core.AbstractVrNotifBuilder;
import app.core.ActivityLookup;
import app.core.AppConstants;
import core.AppContext;
import app.core.BaseModule;
import app.core.CompatUtils;
import app.core.DefaultNotifBuilder;
import app.core.LogUtils;
import app.core.NavIcon;
import app.core.ObjectFactories;
import app.core.ProgressNotifBuilder;
import app.core.ToastDuration;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.hzosgallery.R;

@ReactModule(name = "ToasterModule")
public final class ToasterModule extends BaseModule implements TurboModule {
    public ToasterModule(AppContext context) {
        super(context);
    }

    public ToasterModule(AppContext context, int mode) {
        super(context);
    }

    /**
     * The double id is cast to int for the notification id, so 12.9 becomes 12. tag and title are
     * read directly, while drawableIdentifier and message are read only when present and non-null.
     */
    @ReactMethod
    public final void createDismissibleGuidingToast(double id, ReadableMap options, Promise promise) {
        String drawableIdentifier = null;
        String message = null;
        String tag = null;
        // Obtained before the try, so an exception thrown here propagates instead of rejecting the
        // promise.
        Context context = ActivityLookup.contextOf(this);
        String title = null;
        try {
            if (options != null) {
                if (options.hasKey("drawableIdentifier") && !options.isNull("drawableIdentifier")) {
                    drawableIdentifier = options.getString("drawableIdentifier");
                }
                if (options.hasKey("message") && !options.isNull("message")) {
                    message = options.getString("message");
                }
                tag = options.getString("tag");
                title = options.getString("title");
            }
            // Uses the progress builder and a fixed notification type string, whereas createToast
            // takes its type from the caller's id option.
            AbstractVrNotifBuilder builder = new ProgressNotifBuilder(context);
            builder.notificationType = "guiding_toast_notification";
            builder.isToast = true;
            builder.notificationId = (int) id;
            builder.bodyText = message;
            builder.title = title;
            builder.tag = tag;
            // The close action's broadcast wraps an empty Intent, so it carries no data of its
            // own.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), 67108864);
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(Icon.createWithResource(context, R.drawable.oc_icon_close_filled_24), "icon_action", pendingIntent);
            // These extras mark the close action as enabled, but as neither long nor primary.
            Bundle actionData = ObjectFactories.newBundle();
            actionData.putBoolean("primary_button_long_type", false);
            actionData.putBoolean("primary_guiding_action", false);
            actionData.putBoolean("guiding_action_is_enabled", true);
            builder.addAction(actionBuilder.addExtras(actionData).build());
            if (!TextUtils.isEmpty(drawableIdentifier)) {
                String packageName = context.getPackageName();
                builder.mediaAttachmentUri = LogUtils.concat("android.resource://", packageName, "/drawable/", drawableIdentifier);
            }
            builder.show();
            // Resolved once show returns; nothing about the shown notification is passed back.
            promise.resolve(null);
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    /**
     * Reads eleven fields. Every field except id, tag and title is used only when present and
     * non-null, so an absent key keeps the local default of null or false. The double id is cast
     * to int the same way as in the guiding toast.
     */
    @ReactMethod
    public final void createToast(double id, ReadableMap options, Promise promise) {
        int resId;
        String appIconUri = null;
        ToastDuration duration = null;
        NavIcon icon = null;
        String toastId = null;
        String mediaAttachmentUri = null;
        String message = null;
        String routePackageUri = null;
        String routeParams = null;
        String tag = null;
        String title = null;
        Context context = ActivityLookup.contextOf(this);
        // Starts false, so a toast plays sound unless suppressSound is given as true.
        boolean quiet = false;
        try {
            if (options != null) {
                if (options.hasKey("appIconUri") && !options.isNull("appIconUri")) {
                    appIconUri = options.getString("appIconUri");
                }
                if (options.hasKey("duration") && !options.isNull("duration")) {
                    // Enum valueOf throws IllegalArgumentException for a name that matches no
                    // constant, and the catch below turns that into a promise rejection.
                    duration = ToastDuration.valueOf(options.getString("duration"));
                }
                if (options.hasKey("icon") && !options.isNull("icon")) {
                    // The name must match a NavIcon constant exactly, case included, or the
                    // promise is rejected the same way.
                    icon = NavIcon.valueOf(options.getString("icon"));
                }
                // This id later becomes the notification type and the first part of the route
                // request code.
                toastId = options.getString("id");
                if (options.hasKey("mediaAttachmentUri") && !options.isNull("mediaAttachmentUri")) {
                    mediaAttachmentUri = options.getString("mediaAttachmentUri");
                }
                if (options.hasKey("message") && !options.isNull("message")) {
                    message = options.getString("message");
                }
                if (options.hasKey("routePackageUri") && !options.isNull("routePackageUri")) {
                    routePackageUri = options.getString("routePackageUri");
                }
                if (options.hasKey("routeParams") && !options.isNull("routeParams")) {
                    routeParams = options.getString("routeParams");
                }
                if (options.hasKey("suppressSound") && !options.isNull("suppressSound")) {
                    quiet = options.getBoolean("suppressSound");
                }
                tag = options.getString("tag");
                title = options.getString("title");
            }
            AbstractVrNotifBuilder builder = new DefaultNotifBuilder(context);
            // Like the guiding toast's, a toast with the id and tag of an earlier one replaces it.
            builder.notificationId = (int) id;
            builder.tag = tag;
            builder.title = title;
            // An empty message is treated like a missing one and leaves the body unset, although
            // the message still feeds the request code.
            if (message != null && !message.isEmpty()) {
                builder.bodyText = message;
            }
            if (icon != null) {
                // Chosen by ordinal, so the cases follow NavIcon's declaration order, and
                // reordering or inserting constants there shifts every mapping. The 21 cases cover
                // ordinals 0 to 20.
                switch (icon.ordinal()) {
                    case 0:
                        resId = R.drawable.ic_notif_accessibility;
                        break;
                    case 1:
                        resId = R.drawable.ic_notif_avatar;
                        break;
                    case 2:
                        resId = R.drawable.ic_notif_chat;
                        break;
                    case 3:
                        resId = R.drawable.ic_notif_check_alt;
                        break;
                    case 4:
                        resId = R.drawable.ic_notif_download;
                        break;
                    case 5:
                        resId = R.drawable.ic_notif_error;
                        break;
                    case 6:
                        resId = R.drawable.ic_notif_fitness;
                        break;
                    case 7:
                        resId = R.drawable.ic_notif_gear;
                        break;
                    case 8:
                        resId = R.drawable.ic_notif_hand_tracking_on;
                        break;
                    case 9:
                        resId = R.drawable.ic_notif_headset_casting;
                        break;
                    case 10:
                        resId = R.drawable.ic_notif_home;
                        break;
                    case 11:
                        resId = R.drawable.ic_notif_info;
                        break;
                    case 12:
                        resId = R.drawable.ic_notif_library;
                        break;
                    case 13:
                        resId = R.drawable.ic_notif_gallery;
                        break;
                    case 14:
                        resId = R.drawable.ic_notif_microphone;
                        break;
                    case 15:
                        resId = R.drawable.ic_notif_pac_cont;
                        break;
                    case 16:
                        resId = R.drawable.ic_notif_party;
                        break;
                    case 17:
                        resId = R.drawable.ic_notif_passthrough;
                        break;
                    case 18:
                        resId = R.drawable.ic_notif_phone;
                        break;
                    case 19:
                        resId = R.drawable.ic_notif_store;
                        break;
                    case 20:
                        resId = R.drawable.ic_notif_tv;
                        break;
                    // Reached only for an ordinal above 20, meaning a constant that has no
                    // drawable listed here.
                    default:
                        throw LogUtils.newIllegalArgument("Invalid toast icon: ", icon.toString());
                }
                // Without an icon option, this module never assigns smallIconRes.
                builder.smallIconRes = resId;
            }
            if (duration != null) {
                // Relies on ToastDuration order: the first constant is DEFAULT (the notification's
                // own duration, none set), the second LONG, the third SHORT.
                switch (duration.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        builder.duration = AppConstants.LONG;
                        break;
                    case 2:
                        builder.duration = AppConstants.SHORT;
                        break;
                    default:
                        throw LogUtils.newIllegalArgument("Invalid toast duration: ", duration.name());
                }
            }
            builder.hasSound = !quiet;
            // A missing route part falls back to empty params or this app's package.
            if (routeParams != null || routePackageUri != null) {
                if (routeParams == null) {
                    routeParams = "";
                }
                if (routePackageUri == null) {
                    routePackageUri = context.getPackageName();
                }
                // The request code is derived from the toast's id, title and message.
                String[] fields = {toastId, title, message};
                StringBuilder sb = CompatUtils.newStringBuilder();
                // Joined with hyphens, and a null field appends the text null; id a, title b and
                // no message give the key a-b-null, whose String hashCode becomes the request
                // code.
                sb.append(fields[0]);
                for (int i = 1; i < fields.length; i++) {
                    sb.append('-');
                    sb.append(fields[i]);
                }
                String key = sb.toString();
                // Different keys usually give different request codes, which keeps PendingIntents
                // for separate toasts apart, since Intents that differ only in extras count as
                // equal.
                int requestCode = key.hashCode();
                if (context != null) {
                    // Sends a fixed action to a fixed package, carrying the route package as a
                    // parsed Uri under intent_data and the params string under uri.
                    Intent target = new Intent("com.lorletix.vrshell.intent.action.LAUNCH").setPackage("com.lorletix.vrshell").putExtra("intent_data", Uri.parse(routePackageUri)).putExtra("uri", routeParams);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, target, 67108864);
                    // The content intent is set only when getBroadcast returns one; otherwise the
                    // toast gets no tap action.
                    if (pendingIntent != null) {
                        builder.contentIntent = pendingIntent;
                    }
                }
            }
            // Both URIs are passed to the builder unchanged, without parsing.
            if (mediaAttachmentUri != null) {
                builder.mediaAttachmentUri = mediaAttachmentUri;
            }
            if (appIconUri != null) {
                builder.appIconUri = appIconUri;
            }
            // The caller's id option becomes the notification type; it stays null when the options
            // map itself is null.
            builder.notificationType = toastId;
            builder.isToast = true;
            // show runs only after every field is set, so an exception anywhere above leaves
            // nothing displayed.
            builder.show();
            promise.resolve(null);
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    @Override
    public final String getName() {
        return "ToasterModule";
    }

    public ToasterModule(AppContext context, int mode, int flags) {
        super(context);
    }
}
