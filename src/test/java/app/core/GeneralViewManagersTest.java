package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.fabric.FabricUIManager;
import com.facebook.react.panelapp.edgefade.EdgeFadeViewManager;
import com.facebook.react.panelapp.textinput.ActivityAppTextInputManager;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.uimanager.ViewManager;
import com.lorletix.hzosgallery.R;
import com.lorletix.react.blur.BlurViewManager;
import com.meta.gaze.react.GazeInteractionViewManager;
import com.meta.react.components.cometrouteroverlay.CometRouterOverlayViewManager;

import core.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeneralViewManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppContext appContext = new AppContext(app);
    private final ReactContext4 surface = new ReactContext4(appContext, app, 1);

    private static Map<String, Object> props(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private View create(ViewManager<?, ?> manager, String name, int tag, Object... keysAndValues) {
        assertEquals(name, manager.getName());
        return manager.A0P(new ReactViewProps(Arguments.makeNativeMap(props(keysAndValues))), null, surface, tag);
    }

    @Test
    public void blurMaskRegistersItsRegionWithTheRootOfItsLabel() {
        BlurViewManager manager = new BlurViewManager();
        BlurRootView root = (BlurRootView) create(manager, "BlurView", 2, "type", "backgroundRoot", "contextLabel", "panel");
        BlurViewBase mask = (BlurViewBase) create(manager, "BlurView", 3, "type", "backgroundMask", "contextLabel", "panel",
                "radius", 12.0, "blurOpacity", 0.5, "tileMode", "MIRROR");
        mask.preDrawListener.onPreDraw();
        BlurRenderEffect region = (BlurRenderEffect) root.getBlurRegions().iterator().next();
        assertEquals(12f, region.getRadius(), 0);
        assertEquals(0.5f, region.getAlpha(), 0);
        assertEquals(android.graphics.Shader.TileMode.MIRROR, region.tileMode);
        manager.A0X(mask);
        assertTrue(root.getBlurRegions().isEmpty());
    }

    @Test
    public void edgeFadeTakesOneLengthOrOnePerAxis() {
        EdgeFadeView view = (EdgeFadeView) create(new EdgeFadeViewManager(), "EdgeFadeView", 4, "fadeLength", 10.0);
        float px = DensityUtil.dpToPx(10f);
        assertEquals(new EdgeFadeLength(px, px, px, px), view.fadeLength);
        new EdgeFadeViewManager().A0Z(view, new ReactViewProps(Arguments.makeNativeMap(props("fadeLength", props("horizontal", 8.0)))));
        assertEquals(new EdgeFadeLength(0f, 0f, DensityUtil.dpToPx(8f), DensityUtil.dpToPx(8f)), view.fadeLength);
    }

    @Test
    public void gazeHoverEffectReachesChildrenAddedLater() {
        GazeInteractionView view = (GazeInteractionView) create(new GazeInteractionViewManager(), "GazeInteractionView", 5,
                "childrenHoverEffect", props("disabled", false, "tintEnabled", true, "tintColor", 0xFF00FF00, "tintIntensity", 0.5,
                        "highlightEnabled", false, "contrastEnabled", false, "zoomEnabled", false));
        View child = new View(app);
        view.addView(child);
        Bundle metadata = (Bundle) child.getTag(R.id.hzos_ui_metadata);
        assertEquals(0xFF00FF00, metadata.getInt("hzos.ui.hover.tint.color"));
        assertEquals(0.5f, metadata.getFloat("hzos.ui.hover.tint.intensity"), 0);
    }

    @Test
    public void routerOverlayLiesOverTheActivityAndReportsItsTouches() {
        appContext.fabricUIManager = new FabricUIManager();
        surface.reactInstance = new ReactInstance(appContext, new ArrayList<>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        appContext.onHostResume(activity);
        CometRouterOverlayViewManager manager = new CometRouterOverlayViewManager();
        CometRouterOverlayView overlay = (CometRouterOverlayView) create(manager, "CometRouterOverlayView", 6, "passTouchesThrough", true);
        assertSame(activity.getWindow().getDecorView(), overlay.content.getParent());
        assertFalse(overlay.content.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 5F, 5F, 0)));
        // The overlay sees the touch twice (intercept, then its own) and starts one gesture.
        java.util.List<GenericBase2> touches = EventDispatchers.getEventDispatcher(surface).takeEvents();
        assertEquals(1, touches.size());
        GenericBase2 touch = touches.get(0);
        assertEquals("topTouchStart", touch.getEventName());
        assertEquals(6, touch.viewTag);
        manager.A0X(overlay);
        assertNull(overlay.content.getParent());
    }

    @Test
    public void textInputHighlightsItsRanges() {
        HighlightEditText view = (HighlightEditText) new ActivityAppTextInputManager(null).A0Q(surface);
        view.setText("hello world");
        new ActivityAppTextInputManager(null).A0Z(view, new ReactViewProps(Arguments.makeNativeMap(props(
                "highlightColor", 0xFFFF0000, "highlightRanges", Arrays.asList(props("offset", 6, "length", 20))))));
        Editable text = view.getText();
        ColorSpan[] spans = text.getSpans(0, text.length(), ColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(6, text.getSpanStart(spans[0]));
        assertEquals(11, text.getSpanEnd(spans[0]));
    }
}
