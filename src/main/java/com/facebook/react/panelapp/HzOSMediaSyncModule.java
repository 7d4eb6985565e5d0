package com.facebook.react.panelapp;

import app.core.AccountTokenReceiver;
import app.core.ActivityLookup;
import app.core.AppConstants;
import app.core.BaseModule;
import app.core.CompatUtils;
import core.Logger;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.ReactContext3;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(name = "HzOSMediaSyncModule")
public final class HzOSMediaSyncModule extends BaseModule implements TurboModule {
    public BroadcastReceiver syncReceiver;
    public volatile boolean receiverRegistered;

    public HzOSMediaSyncModule(ReactContext2 ctx) {
        super(ctx);
        this.syncReceiver = new AccountTokenReceiver(this, 3);
    }

    public HzOSMediaSyncModule(ReactContext2 ctx, int variant) {
        super(ctx);
    }

    @Override
    public final String getName() {
        return "HzOSMediaSyncModule";
    }

    @Override
    public final void invalidate() {
        stopReceiver();
    }

    @ReactMethod
    public final void startReceiver()
    {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter("com.lorletix.hzosgallery.media_sync");
        ReactContext3 context = ActivityLookup.contextOf(this);
        Intent sticky = context.registerReceiver(syncReceiver, filter);
        if (sticky != null) {
            emitSyncStatus(sticky, this);
        }
    }

    @ReactMethod
    public final void stopReceiver()
    {
        if (!receiverRegistered) {
            return;
        }
        receiverRegistered = false;
        try {
            ActivityLookup.contextOf(this).unregisterReceiver(syncReceiver);
        } catch (Exception e) {
            Logger.error("HzOSMediaSyncModule", "Failed to unregister receiver", e);
        }
    }

    @ReactMethod
    public final void triggerManualUpload(String filePath, String fileType) {
        Preconditions2.requireBoth(filePath, fileType);

        Intent intent = new Intent("com.lorletix.systemux.manual_sync");
        intent.putExtra("file_path", filePath);
        intent.putExtra("file_type", fileType);
        intent.setPackage("com.lorletix.metacam");
        ActivityLookup.contextOf(this).sendBroadcast(intent);
    }

    @ReactMethod
    public final void startManualUpload(ReadableMap data) {
        Preconditions2.requireNonNull(data, 0);

        String filePath = data.getString("filePath");

        Number videoOrImage = null;
        if (data.hasKey("fileType")) {
            if (!data.isNull("fileType")) {
                String fileType = data.getString("fileType");
                if (fileType.equals("IMAGE")) {
                    videoOrImage = AppConstants.IMAGE;
                } else if (fileType.equals("VIDEO")) {
                    videoOrImage = AppConstants.VIDEO;
                } else {
                    throw CompatUtils.newIllegalArgumentMessage(fileType);
                }
            }
        }

        String sourceApp = data.hasKey("sourceApp") && !data.isNull("sourceApp") ? data.getString("sourceApp") : (String) null;
        String sourceItemKey = data.hasKey("sourceItemKey") && !data.isNull("sourceItemKey") ? data.getString("sourceItemKey") : (String) null;
        String extraJson = data.hasKey("extraJson") && !data.isNull("extraJson") ? data.getString("extraJson") : (String) null;

        Intent intent = new Intent("com.lorletix.systemux.manual_sync");
        intent.putExtra("file_path", filePath);
        intent.putExtra("file_type", videoOrImage == null ? null : videoOrImage.intValue() != 1 ? "IMAGE" : "VIDEO");
        intent.putExtra("source_app", sourceApp);
        intent.putExtra("extra_json", extraJson);

        String targetPackage = "com.lorletix.metacam";
        Preconditions2.forPackage(targetPackage).sendTo(ActivityLookup.contextOf(this), intent);
    }

    public static final void emitSyncStatus(Intent intent, HzOSMediaSyncModule module)
    {
        float progressFloat = intent.getFloatExtra("sync_progress", 0.0f);
        String fileChecksum = intent.getStringExtra("file_hash");
        if (fileChecksum == null) {
            Logger.warn("HzOSMediaSyncModule", "fileChecksum is null");
            return;
        }

        // Convert FLOAT to DOUBLE
        double progress = Double.parseDouble(String.valueOf(progressFloat));

        ReactContext3 context = ActivityLookup.contextOf(module);
        WritableNativeMap wm = CompatUtils.newWritableMap();
        wm.putString("mediaId", fileChecksum);
        wm.putDouble("progress", progress);

        context.emit("HzOSMediaSyncModule_onMediaSyncStatusChanged", wm);
    }
}
