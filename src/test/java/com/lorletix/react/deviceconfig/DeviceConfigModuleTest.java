package com.lorletix.react.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.ConfigProvider;
import app.core.ModuleMapProviderA;
import app.core.ProviderFactory;
import app.core.StorageCache;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;
import com.lorletix.hzosgallery.GalleryBootReceiverTest;

import core.AppContext;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void stored(String... nameValues) throws Exception {
        StorageInternalRepresentation ir = new StorageInternalRepresentation();
        ir.ParamsMapVersion = "1";
        for (int i = 0; i < nameValues.length; i += 2) {
            ir.Params.add(new StorageParam(nameValues[i], nameValues[i + 1], "log", 0L, null, null));
        }
        StorageCache.write(app, ir, 0, false);
    }

    private DeviceConfigModule module() {
        ConfigProvider provider = new ConfigProvider(app, ProviderFactory.DEFAULT);
        provider.initialize(null);
        return new DeviceConfigModule(new AppContext(app), provider);
    }

    @Test
    public void storedValuesAreReadAndStayForTheSession() throws Exception {
        stored("mdcc_needle_check:boolean_1", "true", "mdcc_needle_check:long_1", "1",
                "mdcc_needle_check:string_1", "some string 1", "mdcc_needle_check:double_1", "__USE__SCHEMA__DEFAULT__");
        DeviceConfigModule module = module();
        assertTrue(module.getBoolean("mdcc_needle_check:boolean_1"));
        assertEquals(1.0, module.getLong("mdcc_needle_check:long_1"), 0);
        assertEquals("some string 1", module.getString("mdcc_needle_check:string_1"));
        assertEquals(0.0, module.getDouble("mdcc_needle_check:double_1"), 0);
        stored("mdcc_needle_check:boolean_1", "false", "mdcc_needle_check:long_1", "2", "mdcc_needle_check:double_1", "2.5");
        assertTrue(module.getBoolean("mdcc_needle_check:boolean_1"));
        // The device getters read the stored value
        Object[] device = new Object[3];
        module.getDeviceBoolean("mdcc_needle_check:boolean_1", resolving(device, 0));
        module.getDeviceLong("mdcc_needle_check:long_1", resolving(device, 1));
        module.getDeviceDouble("mdcc_needle_check:double_1", resolving(device, 2));
        assertEquals("[false, 2.0, 2.5]", java.util.Arrays.toString(device));
    }

    @Test
    public void serverGettersFollowTheirPolicy() throws Exception {
        DeviceConfigModule module = module();
        assertFalse(module.getBoolean("test:flag"));
        stored("test:flag", "true");
        Object[] anyValue = new Object[1];
        Object[] serverValue = new Object[1];
        module.getServerBoolean("test:flag", Arguments.makeNativeMap(Collections.singletonMap("mode", 1.0)), resolving(anyValue, 0));
        module.getServerBoolean("test:flag", Arguments.makeNativeMap(Collections.singletonMap("mode", 2.0)), resolving(serverValue, 0));
        assertEquals(false, anyValue[0]);
        assertEquals(true, serverValue[0]);
    }

    @Test
    public void theAppsModuleReadsWhatTheConfigServicePushesAndItsDebugCacheRecordsIt() throws Exception {
        GalleryBootReceiverTest.setFlag(app, "test:pushed", "true");
        DeviceConfigModule module = (DeviceConfigModule) new ModuleMapProviderA().getModule("DeviceConfigModule", new AppContext(app));
        module.enableDebugCache(10);
        assertTrue(module.getBoolean("test:pushed"));
        assertEquals("test:pushed", new org.json.JSONArray(module.getDebugCache()).getJSONObject(0).getString("name"));
    }

    private static Promise resolving(Object[] into, int index) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                into[index] = value;
            }

            @Override
            public void reject(String code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void reject(String code, Throwable throwable) {
                throw new AssertionError(throwable);
            }

            @Override
            public void reject(String code, String message, Throwable throwable) {
                throw new AssertionError(message);
            }

            @Override
            public void reject(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        };
    }
}
