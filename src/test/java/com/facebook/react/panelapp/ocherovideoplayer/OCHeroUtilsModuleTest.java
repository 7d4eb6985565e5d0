package com.facebook.react.panelapp.ocherovideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.HeroVideoPlayerView;
import app.core.ModuleMapProviderA;
import app.core.PlaybackWarmupManager;
import app.core.ReactContext4;
import app.core.SurfaceMode;
import app.core.VideoSourceParams;
import app.core.ViewFactoryProvider;

import core.AppContext;

import com.facebook.react.fabric.FabricUIManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class OCHeroUtilsModuleTest {
    @Test
    public void prefetchFetchesTheStartAndAPlayerOfTheVideoTakesItWithTheWarmedOne() throws Exception {
        List<String> ranges = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ranges.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Range"));
            exchange.sendResponseHeaders(206, 4);
            exchange.getResponseBody().write(new byte[] {0, 0, 0, 8});
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1.mp4";
        AppContext context = new AppContext(RuntimeEnvironment.getApplication());
        OCHeroUtilsModule module = (OCHeroUtilsModule) new ModuleMapProviderA().getModule("OCHeroUtilsModule", context);
        ViewFactoryProvider provider = (ViewFactoryProvider) module.managerLazy.getValue();
        PlaybackWarmupManager manager = provider.warmupManager;

        module.prefetchAndWarmup("v1", url, 2.7);
        for (int i = 0; i < 500 && !manager.prefetchManager.fetched.containsKey("v1"); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("/v1.mp4 bytes=0-262143"), ranges);
        assertTrue(manager.playerPool.players.containsKey("v1:WARM_UP"));

        context.fabricUIManager = new FabricUIManager();
        HeroVideoPlayerView player = new HeroVideoPlayerView(new ReactContext4(context, RuntimeEnvironment.getApplication(), 1), null, null, provider, null, false);
        player.playVideo(new VideoSourceParams(false, null, null, null, null, url, null, null, null, "v1", null, null, null, null, null, false),
                SurfaceMode.TEXTURE_VIEW, null, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
        assertTrue(manager.playerPool.players.isEmpty());
        assertFalse(manager.prefetchManager.fetched.containsKey("v1"));
    }
}
