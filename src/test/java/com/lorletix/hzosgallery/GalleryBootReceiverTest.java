package com.lorletix.hzosgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.core.AccessTokenCache;
import app.core.ConfigManagerHolder;
import app.core.ConfigProvider;
import app.core.Unit;
import app.core.UuidScopedRequest;
import app.core.WorkManagerHost;

import com.lorletix.deviceconfigclient.DeviceConfigClientReceiver;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;
import com.lorletix.hzosgallery.scrubbing.GalleryScrubSyncWorker;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryBootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pushes one flag value the way the config service does, to the process's config provider
     * (made once, under the first test's application), and drops the value it kept for the session.
     */
    public static void setFlag(Application app, String name, String value) {
        ConfigProvider provider = ConfigManagerHolder.getInstance(app);
        StorageInternalRepresentation ir = new StorageInternalRepresentation();
        ir.ParamsMapVersion = "1";
        ir.Params.add(new StorageParam(name, value, "log", 0L, null, null));
        Intent intent = new Intent("oculus.intent.action.DC_SET_CLIENT_VALUES");
        intent.putExtra("ir", ir);
        intent.putExtra("atm", true);
        ConfigProvider.inUseCount.set(0);
        new DeviceConfigClientReceiver().onReceive(provider.context, intent);
        provider.state.booleanCache.remove(name);
    }

    @After
    public void cancelWork() {
        WorkManagerHost.get(app).cancelUniqueWork("gallery_scrub_sync_boot");
    }

    @Test
    public void bootEnqueuesAFullScrubSyncOnlyOnceTheGalleryWasOpened() {
        setFlag(app, "vr_capture_media_sharing_2026:enable_gallery_scrubbing", "true");
        // No account here: the enqueued sync finds no token at once and skips the cloud.
        AccessTokenCache.initJob = AccessTokenCache.completion;
        AccessTokenCache.completion.complete(Unit.INSTANCE);
        // The boot broadcast reaches the receiver that the manifest declares.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WorkManagerHost.get(app).uniqueWork.get("gallery_scrub_sync_boot"));

        app.getSharedPreferences("gallery_scrubbing_prefs", 0).edit().putLong("last_gallery_open_timestamp", 1000L).commit();
        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        List<UuidScopedRequest> work = WorkManagerHost.get(app).uniqueWork.get("gallery_scrub_sync_boot");
        assertEquals(GalleryScrubSyncWorker.class.getName(), work.get(0).spec.workerClassName);
        assertEquals("full", work.get(0).spec.input.values.get("sync_type"));
    }
}
