package com.lorletix.hzosgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.ActiveHostHolder;

import com.facebook.react.animated.NativeAnimatedModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs run from the start as the README's start command runs them: the driver's output of a few calls. */
@RunWith(RobolectricTestRunner.class)
public class ShownJobsTest {
    private static String run(String... calls) throws Exception {
        File file = File.createTempFile("calls", ".txt");
        Files.write(file.toPath(), Arrays.asList(calls));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Driver.run(file.getPath(), new PrintStream(bytes, true, "UTF-8"));
        return bytes.toString("UTF-8");
    }

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void heroVideoPlayerPlaysItsSourceAndReportsStateAndProgress() throws Exception {
        String out = run("view OCHeroVideoPlayerView {\"source\": {\"uri\": \"https://example.invalid/v1.mp4\","
                + " \"surfaceMode\": \"textureView\"}, \"autoPlay\": true}", "wait 1000");
        assertTrue(out, out.contains("view event 1001 topPlayerIDChanged: {data={playerID=1}"));
        assertTrue(out, out.contains("view event 1001 topVideoStateChanged: {data={state=Playing}"));
        // A stream's duration is the one the device's media player reports.
        assertTrue(out, out.contains("view event 1001 topProgressChanged: {data={currentPositionMs=1000, durationMs=3000}"));
    }

    @Test
    public void viewEventHandlersUpdateAnotherViewUntilRemoved() throws Exception {
        String out = run("view StereoHeifImageView {}", "view PanelButtonInputView {}", "view EmbeddedReactView {}",
                "module NativeAnimatedModule createAnimatedNode [7, {\"type\": \"value\", \"value\": 0}]",
                "module ViewEventModule executeBatchedOperations [[0, 1002, 1, [\"topPress\"], 4, 1, 3, \"topPress\", 1001,"
                        + " {\"source\": {\"uri\": \"android.resource://com.lorletix.hzosgallery/drawable/ic_notif_chat\"}},"
                        + " 2, 1, 4, \"topPress\", 7, {\"toValue\": 1}]]",
                "press 1002", "wait 100", "module ViewEventModule executeBatchedOperations [[5, 3, 1, 1002]]", "press 1002",
                "wait 100");
        assertTrue(out, out.contains("view: app.core.EmbeddedReactView tag 1003"));
        assertEquals(out, 2, count(out, "view event 1002 topPress:"));
        assertEquals(out, 1, count(out, "view event 1001 topLoadStart"));
        // The animated handler started one animation of the node that JavaScript created.
        NativeAnimatedModule animated = (NativeAnimatedModule) ActiveHostHolder.host.start().getNativeModule("NativeAnimatedModule");
        assertEquals(Integer.valueOf(7), animated.getNodesManager().activeAnimations.get(-1).getKey());
    }

    @Test
    public void anAnimatedHandlerWithoutATargetValueLeavesTheNodeStopped() throws Exception {
        String out = run("view PanelButtonInputView {}",
                "module NativeAnimatedModule createAnimatedNode [7, {\"type\": \"value\", \"value\": 0}]",
                "module ViewEventModule executeBatchedOperations [[0, 1001, 1, [\"topPress\"], 2, 1, 9, \"topPress\", 7, {\"type\": \"decay\"}]]",
                "press 1001", "wait 100", "module ViewEventModule executeBatchedOperations [[5, 9, 1, 1001]]");
        assertFalse(out, out.contains("threw"));
        assertEquals(out, 1, count(out, "view event 1001 topPress:"));
        NativeAnimatedModule animated = (NativeAnimatedModule) ActiveHostHolder.host.start().getNativeModule("NativeAnimatedModule");
        assertTrue(animated.getNodesManager().activeAnimations.isEmpty());
    }

    @Test
    public void aDragStartedByTheWrapperIsDroppedOnTheReceiver() throws Exception {
        String out = run("view DragAndDropReceiverView {\"type\": \"uri\"}", "view DragAndDropWrapperView {\"data\": {\"label\": \"photo\","
                + " \"items\": [{\"type\": \"uri\", \"uri\": \"file:///a.jpg\"}]}}", "command 1002 startDrag", "drop 1001");
        assertTrue(out, out.contains("view event 1001 topDragDrop: {eventType=0, data={label=photo, items=[{type=uri, uri=file:///a.jpg}]}}"));
        assertEquals(out, 2, count(out, "topDragEnd"));
    }

    @Test
    public void mediaSyncProgressReachesJavaScriptAndManualUploadsGoToTheCamera() throws Exception {
        String out = run("module HzOSMediaSyncModule startReceiver []",
                "broadcast com.lorletix.hzosgallery.media_sync {\"sync_progress\": 0.5, \"file_hash\": \"h1\"}",
                "module HzOSMediaSyncModule stopReceiver []",
                "broadcast com.lorletix.hzosgallery.media_sync {\"sync_progress\": 60, \"file_hash\": \"h2\"}",
                "module HzOSMediaSyncModule triggerManualUpload [\"/tmp/a.jpg\", \"image\"]");
        assertEquals(out, 1, count(out, "event HzOSMediaSyncModule_onMediaSyncStatusChanged: {mediaId=h1, progress=0.5}"));
        assertEquals(out, 0, count(out, "mediaId=h2"));
        assertTrue(out, out.contains("broadcast: com.lorletix.systemux.manual_sync to com.lorletix.metacam"
                + " Bundle[{file_path=/tmp/a.jpg, file_type=image}]"));
    }

    @Test
    public void splashScreenHidesOnceAndTellsJavaScript() throws Exception {
        String out = run("module SplashScreen isSplashScreenVisible []", "module SplashScreen hideSplashScreen []",
                "module SplashScreen isSplashScreenVisible []");
        assertTrue(out, out.contains("returned: true\n> module SplashScreen hideSplashScreen []\n"
                + "  event SplashScreen:onSplashScreenHidden: null\n> module SplashScreen isSplashScreenVisible []\n"
                + "  returned: false"));
    }
}
