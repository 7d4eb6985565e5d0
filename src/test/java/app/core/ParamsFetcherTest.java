package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.facebook.mobileconfig.service.ConfigServiceProvider;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParamsFetcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aParamChangeFetchesItsConfigFromTheServiceIntoTheSessionCache() throws Exception {
        StorageInternalRepresentation ir = new StorageInternalRepresentation();
        ir.ParamsMapVersion = "1";
        ir.Params.add(new StorageParam("cfg:flag", "true", "log", 0L, null, null));
        ir.Params.add(new StorageParam("cfg:limit", "7", "log", 0L, null, null));
        StorageCache.write(app, ir, 0, false);
        Robolectric.setupContentProvider(ConfigServiceProvider.class, ConfigUris.MULTIPLE_CONFIG_URI.getAuthority());
        ConfigProvider provider = new ConfigProvider(app, ProviderFactory.DEFAULT);
        ParamStore params = provider.session.paramStore;
        params.groups = Collections.singletonMap("cfg", new HashSet<>(Arrays.asList("cfg:flag", "cfg:limit")));
        params.defs.put("cfg:flag", new ConfigParamDef(1));
        params.defs.put("cfg:limit", new ConfigParamDef(2));

        new ParamChangeObserver(null, new ParamSubscription(provider), "cfg").onChange(false, ConfigUris.MULTIPLE_CONFIG_URI);
        CacheSet fetched = provider.session.cacheSet;
        long deadline = System.currentTimeMillis() + 10_000;
        while (fetched.longCache.size() + fetched.boolCache.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(7L, fetched.longCache.get("cfg:limit"));
        assertEquals(true, fetched.boolCache.get("cfg:flag"));
        assertFalse(provider.fetchCompleted.get());
    }
}
