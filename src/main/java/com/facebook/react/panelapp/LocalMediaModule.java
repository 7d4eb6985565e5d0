/*
 * Exposes local media operations to JavaScript as a bridge module named LocalMediaModule. Most
 * bridge methods wrap their arguments and the promise in a task and hand it to the shared
 * BackgroundExecutor, so results reach JavaScript through the promise and never through a return
 * value. Two of the constructors set up the static MediaConstants state and build a MediaManager.
 * invalidate tears that shared state down by unregistering its content observers and clearing its
 * static fields. Only the thumbnail prefix lookup and hash registration do their work directly on
 * the calling thread.
 */
package com.facebook.react.panelapp;

import app.core.ActivityLookup;
import core.AppContext;
import core.BackgroundExecutor;
import app.core.BaseModule;
import app.core.CacheDirectories;
import core.CheckPermissionTask;
import app.core.Checks;
import app.core.DeleteMediaTask;
import core.FileExistsTask;
import app.core.LogUtils;
import core.MediaConstants;
import core.MediaManager;
import core.MimeTypeTask;
import core.QueryContentUriTask;
import core.QueryMediaTask;
import core.RefreshMediaTask;
import core.SanitizeUriTask;
import core.StartMediaTask;
import app.core.VideoMetadataTask;

import android.content.ContentResolver;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.localmedia.metadata.CachedMetadataManager;

import java.io.File;
import java.io.IOException;

@ReactModule(name = "LocalMediaModule")
public final class LocalMediaModule extends BaseModule implements TurboModule {
    /**
     * Built once per module instance, while the MediaConstants state it sits beside is static and
     * shared by every instance.
     */
    public MediaManager mediaManager;

    /**
     * Skips MediaConstants setup and leaves mediaManager null, unlike the other two constructors.
     */
    public LocalMediaModule(AppContext context, int mode, int flags) {
        super(context);
    }

    public LocalMediaModule(AppContext context) {
        super(context);
        MediaConstants.initialize(context);
        this.mediaManager = new MediaManager(context);
    }

    /**
     * Reads the static MediaConstants instance only after initialize has run, then configures that
     * instance with this mode and false before the MediaManager is built.
     */
    public LocalMediaModule(AppContext context, int mode) {
        super(context);
        MediaConstants.initialize(context);
        MediaConstants mediaConstants = MediaConstants.instance;
        MediaConstants.configure(mediaConstants, mode, false);
        this.mediaManager = new MediaManager(context);
    }

    @ReactMethod
    public final void checkPermission(Promise promise) {
        // This method never settles the promise itself; the queued task holds it, so any result or
        // error arrives only when the task runs.
        BackgroundExecutor.getInstance().execute(new CheckPermissionTask(promise));
    }

    @ReactMethod
    public final void delete(String uri, Promise promise) {
        BackgroundExecutor.getInstance().execute(new DeleteMediaTask(uri, promise));
    }

    @ReactMethod
    public final void doesFileExist(String filePath, Promise promise) {
        BackgroundExecutor.getInstance().execute(new FileExistsTask(filePath, promise));
    }

    @ReactMethod
    public final void generateThumbnailFromVideo(String videoPath, Promise promise) {
        BackgroundExecutor.getInstance().execute(new VideoMetadataTask(promise, this, videoPath));
    }

    @ReactMethod
    public final void getMimeType(String filePath, Promise promise) {
        BackgroundExecutor.getInstance().execute(new MimeTypeTask(promise, this, filePath));
    }

    @Override
    public final String getName() {
        return "LocalMediaModule";
    }

    @ReactMethod
    public final void getStaticThumbnailPathPrefix(Promise promise) throws IOException {
        // Resolves synchronously with the cache directory, the platform separator and static_; for
        // example, a cache directory of /cache gives /cache/static_ where the separator is a
        // slash.
        AppContext thisContext = ActivityLookup.contextOf(this);
        String str = MediaConstants.thumbnailPrefix;
        Checks.requireAt(thisContext, 0);
        promise.resolve(LogUtils.concat(CacheDirectories.getCacheDirectory(thisContext), File.separator, "static_"));
    }

    @Override
    public final void invalidate() {
        // Tear down the shared media instance and its content observers.
        MediaConstants mediaConstants = MediaConstants.instance;
        // When no instance exists, there are no observers to unregister and only the two static
        // fields are cleared.
        if (mediaConstants != null) {
            // Dropped first, so the instance being discarded no longer holds a pending callback.
            mediaConstants.pendingCallback = null;
            ContentResolver contentResolver = mediaConstants.context.getContentResolver();
            // Either observer may be null, so each is unregistered only when set.
            if (mediaConstants.mediaObserver != null) {
                contentResolver.unregisterContentObserver(mediaConstants.mediaObserver);
            }
            if (mediaConstants.contentUriObserver != null) {
                contentResolver.unregisterContentObserver(mediaConstants.contentUriObserver);
            }
        }
        // Cleared only after unregistering, because the observers can be reached only through this
        // instance.
        MediaConstants.instance = null;
        MediaConstants.pendingInstance = null;
    }

    @ReactMethod
    public final void query(String mediaType, Promise promise) {
        BackgroundExecutor.getInstance().execute(new QueryMediaTask(promise, this, mediaType));
    }

    @ReactMethod
    public final void queryContentUri(String contentUri, Promise promise) {
        BackgroundExecutor.getInstance().execute(new QueryContentUriTask(promise, this, contentUri));
    }

    @ReactMethod
    public final void refresh(String filePath, Promise promise) {
        BackgroundExecutor.getInstance().execute(new RefreshMediaTask(filePath, promise));
    }

    @ReactMethod
    public final void registerMediaHash(String filePath, String hash) {
        CachedMetadataManager metadataManager = CachedMetadataManager.instance;
        // Runs on the calling thread with no promise; a missing manager or a null path or hash
        // makes the call a silent no-op.
        if (metadataManager != null && filePath != null && hash != null) {
            metadataManager.saveMediaHash(filePath, hash);
        }
    }

    @ReactMethod
    public final void sanitizeUriForId(String id, Promise promise) {
        BackgroundExecutor.getInstance().execute(new SanitizeUriTask(id, promise));
    }

    @ReactMethod
    public final void start(Promise promise) {
        BackgroundExecutor.getInstance().execute(new StartMediaTask(promise));
    }
}
