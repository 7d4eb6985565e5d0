package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import core.AppContext;

import com.facebook.react.bridge.ReadableArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareToNativeAppsModuleTest {
    private Application app;
    private ShareToNativeAppsModule module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        module = new ShareToNativeAppsModule(new AppContext(app));
    }

    @Test
    public void linkTargetsListTheSendHandlers() {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.chat";
        handler.activityInfo.name = "com.example.chat.ShareActivity";
        handler.activityInfo.applicationInfo = new ApplicationInfo();
        handler.activityInfo.applicationInfo.packageName = "com.example.chat";
        handler.activityInfo.applicationInfo.nonLocalizedLabel = "Chat";
        handler.nonLocalizedLabel = "Chats";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), handler);
        RecordingPromise promise = new RecordingPromise();
        module.fetchNativeAppsInfoForLink(promise);
        ReadableArray targets = (ReadableArray) promise.value;
        assertEquals(1, targets.size());
        assertEquals("com.example.chat", targets.getMap(0).getString("packageName"));
        assertEquals("Chat - Chats", targets.getMap(0).getString("label"));
    }

    @Test
    public void directShareOfALinkStartsTheChosenApp() {
        RecordingPromise promise = new RecordingPromise();
        module.launchNativeAppForLink("com.example.chat", "com.example.chat.ShareActivity", "https://example.com/v", promise);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("https://example.com/v", started.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.example.chat", started.getComponent().getPackageName());
        assertEquals(true, promise.value);
    }

    @Test
    public void shareSheetForALinkStartsAChooser() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        module.launchNativeShareSheetAsModal("{\"source\":\"gallery\",\"linkAttachment\":{\"url\":\"example.com/p\"}}", "tab", promise);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("https://example.com/p", link.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(true, promise.value);
    }

    @Test
    public void theShareTargetOpensTheSharedPhotoThroughTheFileProvider() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        module.launchNativeShareSheetAsModal("{\"mediaAttachment\":{\"mediaType\":\"IMAGE\",\"path\":\"" + photo + "\"}}", "tab", new RecordingPromise());
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.lorletix.hzosgallery.fileprovider", shared.getAuthority());
        assertEquals(3, app.getContentResolver().openInputStream(shared).readAllBytes().length);
    }

    @Test
    public void aMultiShareLeavesOutTheAttachmentThatHasNoPath() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        RecordingPromise promise = new RecordingPromise();
        module.launchNativeShareSheetAsModal("{\"mediaAttachments\":[{\"mediaType\":\"IMAGE\",\"path\":\"" + photo + "\"},{\"mediaType\":\"IMAGE\"}]}", "tab", promise);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class).size());
        assertEquals(true, promise.value);
    }

    @Test
    public void cachingCopiesTheContentAndRefusesNamesOutsideTheCache() throws Exception {
        RecordingPromise outside = new RecordingPromise();
        module.cacheContentUriToFile("content://media/1", "../x", outside);
        assertEquals("E_INVALID_FILENAME", outside.code);

        Uri uri = Uri.parse("content://media/2");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {4, 5}));
        RecordingPromise copied = new RecordingPromise();
        module.cacheContentUriToFile(uri.toString(), "clip.mp4", copied);
        File file = new File((String) copied.await().value);
        assertEquals(new File(app.getCacheDir(), "clip.mp4").getCanonicalPath(), file.getPath());
        assertEquals(2, Files.readAllBytes(file.toPath()).length);
    }
}
