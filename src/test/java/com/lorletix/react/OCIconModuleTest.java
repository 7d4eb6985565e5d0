package com.lorletix.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OCIconModuleTest {
    @Test
    public void drawableNamesGiveTheirIdsAndUnknownNamesNull() {
        Application app = RuntimeEnvironment.getApplication();
        OCIconModule module = new OCIconModule(new AppContext(app));
        int id = app.getResources().getIdentifier("ic_notif_gallery", "drawable", app.getPackageName());
        assertEquals(Double.valueOf(id), module.getResourceId("ic_notif_gallery"));
        assertNull(module.getResourceId("no_such_icon"));
    }
}
