package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorletix.os.PreferencesManager;
import core.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSyncNuxModuleTest {
    private final PreferencesManager prefs = new PreferencesManager();
    private AutoSyncNuxModule module;

    @Before
    public void setUp() {
        prefs.setStringCurrent("share_panel_media_auto_sync_nux_state", "NEVER_SEEN");
        module = new AutoSyncNuxModule(new AppContext(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void optingInCompletesTheNuxAndEnablesSync() {
        module.updateOptInState(true);
        assertEquals("COMPLETE", prefs.getString("share_panel_media_auto_sync_nux_state").second);
        assertTrue(prefs.getBoolean("media_sync_enabled").second);
    }

    @Test
    public void decliningIsRememberedAndAShownNuxCompletesNextTime() {
        module.updateOptInState(false);
        assertEquals("SEEN_NOT_ENABLE", prefs.getString("share_panel_media_auto_sync_nux_state").second);
        assertFalse(prefs.getBoolean("media_sync_enabled").second);
        module.updateOptInState(false);
        assertEquals("COMPLETE", prefs.getString("share_panel_media_auto_sync_nux_state").second);
    }

    @Test
    public void onlyTheOptOutStateShowsTheNux() {
        assertTrue(module.shouldSkipAutoSyncNux());
        prefs.setStringCurrent("share_panel_media_auto_sync_nux_state", "SHOW_OPT_OUT_NUX");
        assertFalse(module.shouldSkipAutoSyncNux());
    }
}
