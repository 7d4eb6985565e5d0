package com.lorletix.deviceconfigclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.core.ConfigProvider;
import app.core.ProviderFactory;

import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigClientReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent push(boolean inAutomation, String name, String value) {
        StorageInternalRepresentation ir = new StorageInternalRepresentation();
        ir.ParamsMapVersion = "1";
        ir.Params.add(new StorageParam(name, value, "log", 0L, null, null));
        Intent intent = new Intent("oculus.intent.action.DC_SET_CLIENT_VALUES");
        intent.putExtra("ir", ir);
        intent.putExtra("atm", inAutomation);
        return intent;
    }

    @Test
    public void pushesAreStoredButRefusedWhileTheClientIsInUseUnlessInAutomation() {
        ConfigProvider.inUseCount.set(0);
        ConfigProvider provider = new ConfigProvider(app, ProviderFactory.DEFAULT);
        new DeviceConfigClientReceiver().onReceive(app, push(false, "test:a", "true"));
        assertTrue(provider.getDeviceBoolean("test:a"));
        provider.initialize(null);
        new DeviceConfigClientReceiver().onReceive(app, push(false, "test:b", "true"));
        assertFalse(provider.getDeviceBoolean("test:b"));
        Intent emergency = push(false, "test:c", "true");
        emergency.putExtra("ep", true);
        new DeviceConfigClientReceiver().onReceive(app, emergency);
        assertTrue(provider.getDeviceBoolean("test:c"));
        Intent automation = push(true, "test:b", "true");
        automation.putExtra("te", "run-1");
        new DeviceConfigClientReceiver().onReceive(app, automation);
        assertTrue(provider.getDeviceBoolean("test:b"));
        assertTrue(new File(app.getFilesDir(), "device_config_debug/e2e_test_executions/run-1").exists());
        ConfigProvider.inUseCount.set(0);
    }
}
