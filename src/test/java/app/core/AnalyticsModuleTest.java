package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.Arguments;

import core.AppContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsModuleTest {
    @Test
    public void loggedEventsCarryTheirParameterTree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the app's package makes it for the React host
        AnalyticsModule module = (AnalyticsModule) new ModuleMapProviderA().getModule("Analytics", new AppContext(app));
        Map<String, Object> nested = new HashMap<>();
        nested.put("visible", true);
        Map<String, Object> params = new HashMap<>();
        params.put("screen", "gallery");
        params.put("tags", Arrays.asList("a", "b"));
        params.put("nested", nested);
        module.logEvent("open", Arguments.makeNativeMap(params), null);
        List<AnalyticsEvent> sent = ((AnalyticsEventLogger) module.logger).sentEvents;
        JSONObject logged = sent.get(sent.size() - 1).toJson();
        assertEquals("open", logged.getString("name"));
        JSONObject tree = logged.getJSONObject("params");
        assertEquals("gallery", tree.getString("screen"));
        assertEquals("b", tree.getJSONArray("tags").getString(1));
        assertTrue(tree.getJSONObject("nested").getBoolean("visible"));
    }
}
