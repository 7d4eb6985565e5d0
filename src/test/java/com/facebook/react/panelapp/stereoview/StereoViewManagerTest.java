package com.facebook.react.panelapp.stereoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.core.ActivityLayerManager;
import app.core.AppConstants;
import app.core.LayerControllerFactory;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.StereoLayer;
import app.core.StereoView;
import app.core.StereoViewDelegate;

import com.facebook.react.bridge.Arguments;

import core.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StereoViewManagerTest {
    @Test
    public void stereoPropsReachTheDelegateAndTheViewJoinsItsLayer() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext appContext = new AppContext(app);
        appContext.setCurrentActivity(activity);
        LayerControllerFactory layers = new LayerControllerFactory();
        StereoViewManager manager = new StereoViewManager((a, v) -> layers.createLayerController(a), null);

        Map<String, Object> props = new HashMap<>();
        props.put("stereoMode", "leftRight");
        props.put("disparity", 4.0);
        props.put("crossEyed", true);
        props.put("origin", "background");
        props.put("boundSurfaceName", "panel.stereo");
        StereoView view = (StereoView) manager.A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null,
                new ReactContext4(appContext, app, 1), 5);
        StereoViewDelegate<StereoView> delegate = view.delegate;
        assertSame(AppConstants.SECOND, delegate.alignment);
        assertEquals(4f, delegate.eyeOffset, 0);
        assertTrue(delegate.swapEyes);
        assertTrue(delegate.layerSettings instanceof ActivityLayerManager);
        assertSame(AppConstants.FIRST, delegate.layerSettings.origin);

        // Attached to the window, the view joins the named layer of its activity's layer holder.
        activity.setContentView(view);
        assertNotNull(delegate.stereoLayer);
        assertSame(delegate.stereoLayer, StereoLayer.layers.get("panel.stereo"));
        assertTrue(delegate.stereoLayer.delegates.contains(delegate));
    }

    @Test(expected = IllegalStateException.class)
    public void originCannotChangeWhileAttachedToALayer() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext appContext = new AppContext(app);
        appContext.setCurrentActivity(activity);
        StereoViewManager manager = new StereoViewManager((a, v) -> new LayerControllerFactory().createLayerController(a), null);
        StereoView view = (StereoView) manager.A0Q(new ReactContext4(appContext, app, 1));
        manager.setBoundSurfaceName(view, "panel.origin");
        manager.setOrigin(view, "foreground");
        activity.setContentView(view);
        manager.setOrigin(view, "background");
    }
}
