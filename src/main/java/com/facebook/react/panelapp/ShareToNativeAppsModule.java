/*
 * Exposes bridge methods to JavaScript through React Native. They list installed apps that accept
 * a shared link or image, launch a chosen app with a link or a MediaStore media item, build and
 * start a share chooser from a serialized share object, and cache content or downloaded media as
 * local files. Listing goes through queryShareTargets, which returns labels and PNG data-URI
 * icons. Each launch method builds an intent and hands it to launchOrFallback or
 * launchOrFallbackAsModal, which try the configured share handler first and then the app's
 * launcher intent. File work runs on one cached thread pool, and media downloads go through a
 * single DownloadTask whose paths come from buildPhMediaPath. The pool, the download task and the
 * set of cancelled keys are created in the one-argument constructor and torn down in invalidate.
 */
package com.facebook.react.panelapp;

import app.core.AccessibilityHelper;
import app.core.ActivityLookup;
import app.core.AnalyticsLogger2;
import app.core.AnalyticsLoggerFactory;
import app.core.AppConstants;
import app.core.AppInfo;
import app.core.AppInfoListConverter;
import app.core.AtomicFactory;
import app.core.BaseModule;
import app.core.BooleanUtils;
import app.core.CacheKeyTask;
import app.core.CompatUtils;
import app.core.ConfigManagerHolder;
import app.core.ConfigRegistry;
import app.core.ContentCopyTask;
import app.core.DownloadResultCallback;
import app.core.DownloadTask;
import app.core.LinkAttachment;
import app.core.ListCopyUtil;
import app.core.LogUtils;
import app.core.MediaAttachment;
import app.core.NativeModuleBase;
import app.core.ObjectFactories;
import app.core.PanelSourceHelper;
import app.core.PhMediaPathTask;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.SessionTracker;
import app.core.SetFactory;
import app.core.ShareDownloadRequester;
import app.core.ShareObject;
import app.core.ShareOverrides;
import app.core.StringTransformer;
import app.core.StringUtils;
import app.core.StringUtils2;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registered under NAME. Most bridge methods either resolve their Promise directly or hand it to a
 * task that outlives the call.
 */
@ReactModule(name = "ShareToNativeAppsModule")
public final class ShareToNativeAppsModule extends BaseModule implements TurboModule {
    /**
     * Holds keys passed to cancelCaching. It is wrapped with Collections.synchronizedSet because
     * bridge calls add to it while executor tasks hold a reference to this module; invalidate
     * empties it.
     */
    public Set<String> cancelledCacheKeys;
    /**
     * The single download helper for media files, built with buildPhMediaPath as its path
     * transformer. It keeps at most one pending promise at a time (see getPhMediaFilePath).
     */
    public DownloadTask phMediaCache;
    /**
     * A cached pool creates threads on demand and reuses idle ones, so copy, cache-key and
     * media-path tasks run side by side instead of queueing; it is shut down in invalidate.
     */
    public ExecutorService executorService;

    /**
     * Sets up shared state in dependency order: the pool and key set first, then the download
     * task. Its transformer lambda captures this, so later path lookups resolve against this
     * module's context.
     */
    public ShareToNativeAppsModule(ReactContext2 context) {
        super(context);
        executorService = Executors.newCachedThreadPool();
        cancelledCacheKeys = Collections.synchronizedSet(CompatUtils.newHashSet());
        StringTransformer transformer =
                (cacheKey, isVideo) -> buildPhMediaPath(this, cacheKey, isVideo);

        ShareDownloadRequester requester = new ShareDownloadRequester(this);
        phMediaCache = new DownloadTask(
                context,
                requester,
                transformer,
                "ShareToNativeAppsModule",
                1);
    }

    /**
     * Leaves executorService, cancelledCacheKeys and phMediaCache null. The bridge methods and
     * invalidate that dereference them therefore need the one-argument constructor.
     */
    public ShareToNativeAppsModule(ReactContext2 context, int variant) {
        super(context);
    }

    /**
     * Builds an explicit ACTION_SEND for one activity, with the link as EXTRA_TEXT. NEW_TASK is
     * required to start an activity from a non-activity context, which the launch helpers may use.
     * CLEAR_TASK makes the target start in a fresh task instead of resuming an existing one.
     */
    private Intent createTextShareIntent(String packageName, String activityName, String originalLinkString) {
        // Every other target gets the wildcard type; only the messaging activity named below gets
        // text/plain.
        String mime = "*/*";
        if (activityName.equals("com.lorletix.panelapp.messenger.MessagingActivity")) {
            mime = "text/plain";
        }
        Intent shareIntent =
                new Intent()
                        .setAction(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, originalLinkString)
                        .setClassName(packageName, activityName)
                        .setType(mime)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return shareIntent;
    }

    private Intent createMediaShareIntent(
            String packageName, String activityName, String mediaFilepath, boolean isVideo) {
        final String[] projection = {MediaStore.MediaColumns._ID};
        Uri contentUri =
                isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = ActivityLookup.getReactContext(this).getContentResolver();
        // Search for local media using filepath
        try (Cursor cursor = contentResolver.query(
                contentUri,
                projection,
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{mediaFilepath},
                null)) {
            // Only the first matching row is used; further rows with the same DATA path are
            // ignored.
            if (cursor != null && cursor.moveToFirst()) {
                // Get the ID of the media item from the Cursor
                long mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // Appending the numeric id gives the item URI; for example, id 42 in the image
                // table becomes the images external content URI followed by /42.
                Uri itemUri =
                        Uri.withAppendedPath(
                                isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                String.valueOf(mediaId));

                Intent shareIntent =
                        new Intent()
                                .setAction(Intent.ACTION_SEND)
                                .putExtra(Intent.EXTRA_STREAM, itemUri)
                                .setClassName(packageName, activityName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The type comes from isVideo, not from the file itself, so any image is announced
                // as image/jpeg.
                if (isVideo) {
                    shareIntent.setType("video/mp4");
                } else {
                    shareIntent.setType("image/jpeg");
                }
                return shareIntent;
            }
        }
        // Reached when the cursor is null or has no rows; try-with-resources has already closed
        // it.
        return null;
    }

    /**
     * Static so the constructor can hand it to the download task as the path transformer. The same
     * cacheKey and flag always produce the same path, so a later lookup with that key finds the
     * earlier download.
     */
    static public String buildPhMediaPath(ShareToNativeAppsModule receiver, String cacheKey, boolean isStoryVideo) {
        Context context = receiver.reactContext;
        ActivityLookup.assertNotNull(
                "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to the internal cache directory.
        File fileDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (fileDir == null) {
            fileDir = context.getCacheDir();
        }
        File mediaDirectory = CompatUtils.newFileChild(fileDir, "HorizonWorld/PhMedia");
        // For example, cacheKey "a1" with isStoryVideo true gives the fixed prefix, then a1, then
        // .mp4 inside the media subdirectory; false gives .jpg instead.
        String nameSuffix = isStoryVideo ? ".mp4" : ".jpg";
        File output = CompatUtils.newFileChild(
                mediaDirectory,
                LogUtils.concat("HorizonPhMedia_", cacheKey, nameSuffix));
        return output.getPath();
    }

    /**
     * Lists activities that handle ACTION_SEND for the given MIME type as AppInfo entries carrying
     * activity, package, label and an icon data URI. It returns an empty list when there is no
     * PackageManager; entries keep the order the PackageManager returns.
     */
    private ArrayList queryShareTargets(String mime) {
        ArrayList result = CompatUtils.newArrayList();
        Context context = ActivityLookup.getReactContext(this);
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.e(NAME, "Package manager is null.");
            return result;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(mime);

        // Flags 0 means no MATCH_DEFAULT_ONLY filtering, so activities without the DEFAULT
        // category are included.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, 0);

        ActivityInfo info;
        for (ResolveInfo resolveInfo : resInfoList) {
            info = resolveInfo.activityInfo;
            // An entry without activityInfo has no activity to target, so it is skipped.
            if (info == null) continue;

            // The blocklist is rebuilt for each entry and holds one activity name; a match drops
            // the entry whatever its package.
            if (info.packageName != null) {
                Set<String> blocklistActivities = CompatUtils.newHashSet();
                blocklistActivities.add("com.lorletix.panelapp.people.BlendedPeopleActivity");
                if (blocklistActivities.contains(info.name)) continue;
            }

            String packageName = info.packageName;
            if (packageName == null) continue;

            AppInfo appInfo = new AppInfo(0);
            appInfo.activityName = info.name;
            appInfo.packageName = packageName;

            // Entries are only added inside this block, so an activity whose applicationInfo is
            // null never reaches the result.
            if (info.applicationInfo != null) {
                String appInfoLabel = info.applicationInfo.loadLabel(pm).toString();
                String resInfoLabel = resolveInfo.loadLabel(pm).toString();
                // App and activity labels are combined only when they differ: "Mail"/"Mail" stays
                // "Mail", while "Mail"/"Compose" becomes "Mail - Compose".
                String label =
                        appInfoLabel.equals(resInfoLabel)
                                ? appInfoLabel
                                : LogUtils.concat(appInfoLabel, " - ", resInfoLabel);
                appInfo.label = label;

                // For the named messaging activity only the activity label is shown, replacing the
                // combined form.
                if (info.name.equals("com.lorletix.panelapp.messenger.MessagingActivity")) {
                    appInfo.label = resInfoLabel;
                }

                String base64 = "";
                try {
                    Drawable icon = info.applicationInfo.loadIcon(pm);
                    Bitmap bitmap;
                    // Non-bitmap drawables are drawn into a bitmap at their intrinsic size. A
                    // drawable with no intrinsic size reports -1, createBitmap then throws, and
                    // the catch below leaves the icon empty.
                    if (icon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) icon).getBitmap();
                    } else {
                        bitmap = Bitmap.createBitmap(
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        icon.draw(canvas);
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument is ignored. The Base64 bytes
                        // get a data-URI prefix so the JavaScript side can use the string directly
                        // as an image source.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        base64 =
                                BooleanUtils.concat(
                                                "data:image/png;base64,",
                                                Base64.encodeToString(byteArray, Base64.DEFAULT))
                                        .toString();
                    }
                } catch (Exception e) {
                    Log.e(NAME, "Error get icon base64 string", e);
                }
                // When icon loading fails, the entry is still added with an empty icon string, so
                // one bad icon never removes an app from the list.
                appInfo.iconBase64String = base64;
                result.add(appInfo);
            }
        }
        return result;
    }

    /**
     * Copies a content URI into the app cache under filename and resolves with the cached file's
     * canonical path. The filename is validated first. An existing file is reused and its
     * timestamp refreshed; otherwise a ContentCopyTask on the pool performs the copy and receives
     * the promise.
     */
    @ReactMethod
    public final void cacheContentUriToFile(String uri, String filename, Promise promise) {
        ReactContext2 reactContext = ActivityLookup.getReactContext(this);
        // An Activity context is preferred when one is attached; the resolver and the cache
        // directory both come from the chosen context.
        ContextWrapper context = reactContext;
        Activity activity = reactContext.getCurrentActivity();
        if (activity != null) {
            context = activity;
        }

        Uri uriToLoad = Uri.parse(uri);
        ContentResolver resolver = context.getContentResolver();
        File cacheDir = context.getCacheDir();

        File cachedFile = CompatUtils.newFileChild(cacheDir, filename);
        // Names such as "../x" are rejected here, before any task is submitted, so nothing outside
        // the cache directory is read or written.
        if (!isInsideDirectory(cacheDir, cachedFile)) {
            Log.e(NAME, "Cache filename resolves outside the cache directory");
            promise.reject("E_INVALID_FILENAME", "Invalid cache filename");
            return;
        }

        // The cache-key task is submitted before the existence check, so it runs on both the reuse
        // path and the copy path.
        executorService.execute(new CacheKeyTask(this, filename));

        try {
            if (cachedFile.exists()) {
                // mark the file as fresh
                cachedFile.setLastModified(Instant.now().toEpochMilli());
                promise.resolve(cachedFile.getCanonicalPath());
                return;
            }
        } catch (Exception e) {
            // After this catch the promise is still unresolved, so control falls through to the
            // copy below, which takes it over.
            Log.e(NAME, "Error getting canonical path for file", e);
        }
        // ContentCopyTask receives the parsed Uri, the raw string, the filename and the promise;
        // completing the promise is left to that task.
        executorService.execute(new ContentCopyTask(resolver, uriToLoad, promise, this, cachedFile, uri, filename));
    }

    /**
     * True only when file's canonical path lies strictly under dir. Appending the separator stops
     * a sibling such as /cache2/x from passing for /cache. A name that resolves to dir itself (""
     * or ".") fails because /cache doesn't start with /cache/. Canonical paths resolve .. and
     * symbolic links; an IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * This only records the key and interrupts nothing. The key stays in the set until invalidate
     * clears it, so any task that consults the set also sees later requests with the same key as
     * cancelled.
     */
    @ReactMethod
    public final void cancelCaching(String cacheKey) {
        cancelledCacheKeys.add(cacheKey);
    }

    /**
     * Delegates to the download task; with only one pending download at a time, there is no key to
     * select.
     */
    @ReactMethod
    public final void cancelDownloadPHMedia() {
        phMediaCache.cancel();
    }

    /**
     * Lists share targets for plain text and converts the AppInfo list to a bridge array in
     * PackageManager order; an empty list resolves to an empty array.
     */
    @ReactMethod
    public final void fetchNativeAppsInfoForLink(Promise promise) {
        ArrayList targets = queryShareTargets("text/plain");
        targets.size();
        promise.resolve(AppInfoListConverter.toWritableArray(targets));
    }

    /**
     * Same as the link variant but queries image/jpeg, so targets that accept only video or other
     * types are absent.
     */
    @ReactMethod
    public final void fetchNativeAppsInfoForMedia(Promise promise) {
        ArrayList targets = queryShareTargets("image/jpeg");
        targets.size();
        promise.resolve(AppInfoListConverter.toWritableArray(targets));
    }

    public final static String NAME = "ShareToNativeAppsModule";

    /**
     * Resolves at once with the local path when a valid file for the key already exists. Otherwise
     * it starts a download and leaves resolution to the attached DownloadResultCallback, which
     * holds this promise, the path, the task tag and the download id.
     */
    @ReactMethod
    public final void getPhMediaFilePath(String url, String cacheKey, boolean isVideo, final Promise promise)
            throws IOException {
        DownloadTask task = phMediaCache;
        // Argument checks run before any state on the shared task changes.
        Preconditions2.checkParameter(url, 0);
        Preconditions2.checkParameters(cacheKey, 1, promise);
        String path = task.config.transform(cacheKey, isVideo);
        if (task.hasValidFile(path)) {
            promise.resolve(path);
            return;
        }
        // The task keeps a single pending promise. releaseResources runs before this call's promise
        // takes the slot.
        task.releaseResources();
        task.promise = promise;
        // The returned id is passed to the callback, tying that callback to this particular
        // download.
        long downloadId = task.startDownload(url, cacheKey, isVideo);
        String tag = task.tag;
        NativeModuleBase.attachCallback(task, new DownloadResultCallback(promise, path, tag, downloadId));
        // PhMediaPathTask is submitted only after the callback is attached, using the same
        // expected path.
        executorService.execute(new PhMediaPathTask(this, path));
    }

    /**
     * value arrives as a double because bridge numbers are doubles. It is passed on unchanged,
     * together with the external files root or, when that is absent, the internal files directory;
     * the promise goes to checkStorage.
     */
    @ReactMethod
    public final void getSufficientStorageForDownload(double value, final Promise promise) {
        Context context = super.reactContext;
        ActivityLookup.assertNotNull(
                "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
        File fileDir = context.getExternalFilesDir(null);
        if (fileDir == null) {
            fileDir = context.getFilesDir();
        }

        phMediaCache.checkStorage(promise, fileDir, value);
    }

    @Override
    public final String getName() {
        return NAME;
    }

    /**
     * shutdownNow interrupts running pool tasks and rejects any later submissions, so bridge
     * methods that submit work can't run after this. The download task is told first and the key
     * set is emptied before the pool stops.
     */
    @Override
    public final void invalidate() {
        phMediaCache.onModuleInvalidated();
        cancelledCacheKeys.clear();
        executorService.shutdownNow();
    }

    /**
     * A pure lookup: it recomputes the path for the key and flag and resolves a boolean, starting
     * no download.
     */
    @ReactMethod
    public final void isPhMediaCached(String cacheKey, boolean isVideo, Promise promise) {
        DownloadTask task = phMediaCache;
        Preconditions2.checkArguments(cacheKey, promise);
        BooleanUtils.resolve(task.hasValidFile(task.config.transform(cacheKey, isVideo)), promise);
    }

    /**
     * Tries the configured share handler with the intent and, if that reports failure, launches
     * the package's launcher activity instead. result starts at
     * AccessibilityHelper.defaultBoolean() and keeps it when the intent is null or there is no
     * PackageManager; otherwise it becomes the outcome of the last attempt. The promise is
     * resolved once at the end on every path.
     */
    private void launchOrFallback(Intent intent, Promise promise, String packageName) {
        Boolean result = AccessibilityHelper.defaultBoolean();
        if (intent != null) {
            // Prefer the current activity as context when there is one
            ReactContext2 reactContext = ActivityLookup.getReactContext(this);
            ContextWrapper context = reactContext;
            Activity activity = reactContext.getCurrentActivity();
            if (activity != null) {
                context = activity;
            }
            boolean shared = ConfigRegistry.get().getShareHandler().tryShare(context, intent);
            if (!shared) {
                LogUtils.logMessage("Unable to share. Fallback to launch app:", packageName, NAME);
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.e(NAME, "Package manager is null.");
                } else {
                    // getLaunchIntentForPackage returns null for a package with no launcher
                    // activity; shared then stays false from the first attempt.
                    intent = pm.getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        shared = ConfigRegistry.get().getShareHandler().tryShare(context, intent);
                    } else {
                        Log.e(NAME, "App not found");
                    }
                    // For example: the first try fails, a launcher is found and the second try
                    // succeeds, giving true; with no launcher the result is false.
                    result = shared;
                }
            } else {
                result = shared;
            }
        } else {
            Log.e(NAME, "Unable to create launch intent");
        }

        promise.resolve(result);
    }

    /**
     * Same two-step attempt as launchOrFallback, but both intents carry target=modal and
     * source-panel extras. The share handler and the PackageManager always come from the React
     * context, while the panel extras use the current activity when there is one.
     */
    private void launchOrFallbackAsModal(Intent intent, Promise promise, String packageName) {
        Boolean result = AccessibilityHelper.defaultBoolean();
        if (intent != null) {
            ReactContext2 reactContext = ActivityLookup.getReactContext(this);
            ContextWrapper context = reactContext.getCurrentActivity();
            if (context == null) {
                context = reactContext;
            }
            intent.putExtra("target", "modal");
            PanelSourceHelper.putSourcePanelExtras(context, intent);
            boolean shared = ConfigRegistry.get().getShareHandler().tryShare(reactContext, intent);
            if (!shared) {
                LogUtils.logMessage("Unable to share. Fallback to launch app:", packageName, NAME);
                PackageManager pm = reactContext.getPackageManager();
                if (pm == null) {
                    Log.e(NAME, "Package manager is null.");
                } else {
                    intent = pm.getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // The launcher intent is a new object, so the modal tag and the panel
                        // extras must be added again for it to carry them.
                        intent.putExtra("target", "modal");
                        PanelSourceHelper.putSourcePanelExtras(context, intent);
                        shared = ConfigRegistry.get().getShareHandler().tryShare(reactContext, intent);
                    } else {
                        Log.e(NAME, "App not found");
                    }
                    result = shared;
                }
            } else {
                result = shared;
            }
        } else {
            Log.e(NAME, "Unable to create launch intent");
        }
        promise.resolve(result);
    }

    /**
     * Only the exact empty string is rejected, resolving false; a null or whitespace link goes on
     * to intent construction.
     */
    @ReactMethod
    public final void launchNativeAppForLink(String packageName,
                                             String activityName,
                                             String originalLinkString,
                                             Promise promise) {
        if ("".equals(originalLinkString)) {
            Log.e(NAME, "Link is empty");
            BooleanUtils.resolve(false, promise);
            return;
        }
        Intent shareIntent = createTextShareIntent(packageName, activityName, originalLinkString);
        launchOrFallback(shareIntent, promise, packageName);
    }

    /**
     * Modal variant: same validation and intent, routed through launchOrFallbackAsModal.
     */
    @ReactMethod
    public final void launchNativeAppForLinkAsModal(String packageName, String activityName, String originalLinkString, Promise promise) {
        if ("".equals(originalLinkString)) {
            Log.e(NAME, "Link is empty");
            BooleanUtils.resolve(false, promise);
            return;
        }
        Intent shareIntent = createTextShareIntent(packageName, activityName, originalLinkString);
        launchOrFallbackAsModal(shareIntent, promise, packageName);
    }

    /**
     * Shares a media file by first resolving it to a MediaStore item. A path not in MediaStore
     * yields a null intent, and the helper then logs and resolves its default value without
     * launching anything.
     */
    @ReactMethod
    public final void launchNativeAppForMedia(String packageName, String activityName, String mediaFilepath, boolean isVideo, Promise promise) {
        if ("".equals(mediaFilepath)) {
            Log.e(NAME, "Filepath is empty");
            BooleanUtils.resolve(false, promise);
            return;
        }
        Intent shareIntent = createMediaShareIntent(packageName, activityName, mediaFilepath, isVideo);
        launchOrFallback(shareIntent, promise, packageName);
    }

    /**
     * Modal variant of the media share, with the same empty-path check and MediaStore lookup.
     */
    @ReactMethod
    public final void launchNativeAppForMediaAsModal(String packageName, String activityName, String mediaFilepath, boolean isVideo, Promise promise) {
        if ("".equals(mediaFilepath)) {
            Log.e(NAME, "Filepath is empty");
            BooleanUtils.resolve(false, promise);
            return;
        }
        Intent shareIntent = createMediaShareIntent(packageName, activityName, mediaFilepath, isVideo);
        launchOrFallbackAsModal(shareIntent, promise, packageName);
    }

    /**
     * Parses a serialized share object and starts a chooser or a direct send intent as a modal new
     * task, resolving true only after startActivity returns. Each stage logs an analytics event
     * tied to the current session. It resolves false when parsing fails, when the MIME type is
     * blocklisted, or when no intent could be built: an empty attachment list, all URIs failing,
     * an unsupported single media type or a missing shared URL.
     */
    @ReactMethod
    public final void launchNativeShareSheetAsModal(String shareObjectString, String tabId, Promise promise) throws Exception {
        ReactContext2 reactContext = ActivityLookup.getReactContext(this);
        ContextWrapper context = reactContext;
        Activity activity = reactContext.getCurrentActivity();
        if (activity != null) {
            context = activity;
        }
        // tabId and shareObjectString are checked, and a session id is required, before
        // ShareObject is built from the string.
        Preconditions2.checkParameter(tabId, 1);
        String session = Preconditions2.requireString(SessionTracker.currentSession());
        boolean result = false;
        Preconditions2.checkParameter(shareObjectString, 0);
        ShareObject actualShareObject = new ShareObject(context, shareObjectString, tabId, session);
        String logEvent = "uss_migrate_to_anss_direct";
        String str = actualShareObject.toString();
        if (str == null) {
            str = "";
        }
        String logMessage = str;
        AnalyticsLoggerFactory loggerFactory = AnalyticsLogger2.loggerFactory;
        AnalyticsLogger2.log(loggerFactory.forContext(context), logMessage, session, logEvent);

        // When parsed is false, only the invalid-object event is logged and the promise resolves
        // false.
        if (!actualShareObject.parsed) {
            String invalidMessage = actualShareObject.toString();
            if (invalidMessage == null) {
                invalidMessage = "";
            }
            AnalyticsLogger2.log(loggerFactory.forContext(context), invalidMessage, session,
                    "uss_migrate_to_anss_invalid_share_object");
        } else {
            String str2 = actualShareObject.toString();
            if (str2 == null) {
                str2 = "";
            }
            String logEvent2 = "uss_migrate_to_anss_share_object";
            String logMessage2 = str2;
            AnalyticsLogger2.log(loggerFactory.forContext(context), logMessage2, session, logEvent2);

            // The blocklist is a comma-separated config value collected into list. A share object
            // whose MIME type matches any entry is logged with its type and the blocklist, and is
            // not shared.
            String mimeBlocklistConfig = ConfigManagerHolder.getInstance(context).getString("vr_async_media_sharing_2024:uss_migrate_to_anss_mime_blocklist");
            Preconditions2.checkNotNull(mimeBlocklistConfig);
            List blocklist = StringUtils2.split(mimeBlocklistConfig, new String[]{","});
            ArrayList list = ListCopyUtil.copy(blocklist);
            Iterator blocklistIterator = blocklist.iterator();
            while (blocklistIterator.hasNext()) {
                AtomicFactory.addItem(StringUtils2.trim(AtomicFactory.nextItem(blocklistIterator)), list);
            }

            // Blocked types end here with result still false; nothing is launched.
            if (list.contains(actualShareObject.getMimeType())) {
                String paramParts = BooleanUtils.joinWith(
                        list, " blocklist=", CompatUtils.newStringBuilder().append("mime_type=").append(actualShareObject.getMimeType()));
                String str3 = paramParts;
                if (paramParts == null) {
                    str3 = "";
                }
                String logEvent3 = "uss_migrate_to_anss_mime_type_block";
                String logMessage3 = str3;
                AnalyticsLogger2.log(loggerFactory.forContext(context), logMessage3, session, logEvent3);
                actualShareObject.getMimeType();
            } else {
                String str4 = actualShareObject.getMimeType();
                String logMessage4 = str4 == null ? "" : str4;
                AnalyticsLogger2.log(loggerFactory.forContext(context), logMessage4, session, "uss_migrate_to_anss_share_object_type");

                // Type, source item keys and source are logged before any intent is built, so
                // these events appear even when building fails.
                String str5 = actualShareObject.getSourceItemKeys();
                String logMessage5 = str5 == null ? "" : str5;
                AnalyticsLogger2.log(loggerFactory.forContext(context), logMessage5, session, "uss_migrate_to_anss_share_source_item_key");

                result = false;
                String str6 = actualShareObject.source;
                String logMessage6 = str6 == null ? "" : str6;
                AnalyticsLogger2.log(loggerFactory.forContext(context), logMessage6, session, "uss_migrate_to_anss_direct_source");

                Intent shareIntent = null;
                List mediaAttachments = actualShareObject.mediaAttachments;
                // The three cases depend on mediaAttachments: null means a single media item or a
                // link, an empty list is an error, and a non-empty list is a batch share.
                if (mediaAttachments == null) {
                    LinkAttachment linkAttachment = actualShareObject.linkAttachment;
                    ShareOverrides overrides = actualShareObject.overrides;
                    if (linkAttachment == null && (overrides == null || overrides.sharedUrl == null)) {
                        // No link to share: share the single media attachment instead
                        if (Preconditions2.areEqual(
                                actualShareObject.mediaAttachment != null ? actualShareObject.mediaAttachment.mediaType : null,
                                "IMAGE")) {
                            shareIntent = ShareObject.createSendIntent(actualShareObject);
                        } else if (Preconditions2.areEqual(
                                actualShareObject.mediaAttachment != null ? actualShareObject.mediaAttachment.mediaType : null,
                                "VIDEO")) {
                            shareIntent = ShareObject.createVideoSendIntent(actualShareObject);
                        }
                    } else {
                        Intent linkIntent = new Intent();
                        linkIntent.setAction(Intent.ACTION_SEND);

                        // The attachment URL takes precedence over overrides.sharedUrl. A null or
                        // empty result is logged as a parse failure and leaves shareIntent null.
                        String sharedUrl = linkAttachment != null ? linkAttachment.url : null;
                        if (sharedUrl == null) {
                            ShareOverrides urlOverrides = actualShareObject.overrides;
                            sharedUrl = urlOverrides != null ? urlOverrides.sharedUrl : null;
                        }
                        if (sharedUrl == null || sharedUrl.length() == 0) {
                            ShareObject.logEvent(actualShareObject, "uss_migrate_to_anss_parse_failed", "sharedUrl is null or empty");
                        } else {
                            ShareOverrides nullableOverrides = actualShareObject.overrides;
                            Uri generatedThumbnailUri = null;

                            // A thumbnail is attached only when the overrides supply a non-empty
                            // thumbnailUrl. A URI already generated for this share object is
                            // reused instead of being built again.
                            if (nullableOverrides != null) {
                                String thumbnailUrl = nullableOverrides.thumbnailUrl;
                                if (thumbnailUrl != null && thumbnailUrl.length() != 0) {
                                    Uri uri = actualShareObject.generatedThumbnailUri;
                                    if (uri != null) {
                                        generatedThumbnailUri = uri;
                                    } else {
                                        Uri parsedThumbnail = Uri.parse(thumbnailUrl);
                                        // A file: URL is used in place when the file exists; if it
                                        // doesn't, no URI is generated and the clip below carries
                                        // null.
                                        if (Preconditions2.areEqual(parsedThumbnail.getScheme(), "file")) {
                                            String path = parsedThumbnail.getPath();
                                            if (path != null) {
                                                File targetFile = ObjectFactories.newFile(path);
                                                if (targetFile.exists()) {
                                                    try {
                                                        actualShareObject.generatedThumbnailUri =
                                                                ShareObject.getShareableUri(actualShareObject, targetFile);
                                                    } catch (Exception e) {
                                                        Log.e(
                                                                "ShareObject",
                                                                LogUtils.messageWith(
                                                                        "Failed to get FileProvider path for local thumbnail: ", e));
                                                    }
                                                }
                                            }
                                        } else {
                                            // Other schemes are downloaded by the system
                                            // DownloadManager into the external files directory
                                            // under .share_temp. enqueue returns at once, so the
                                            // shareable URI for previewFile is built without
                                            // waiting for the download; LINK_IMG_PREVIEW_RETRIES
                                            // is added to the intent below.
                                            File tempFile = actualShareObject.previewFile;
                                            StringUtils.ensureExists(tempFile);
                                            DownloadManager.Request downloadRequest =
                                                    new DownloadManager.Request(parsedThumbnail)
                                                            .setDestinationInExternalFilesDir(
                                                                    actualShareObject.context, ".share_temp", "/share_media_temp_preview.png");
                                            Preconditions2.checkNotNull(downloadRequest);
                                            actualShareObject.downloadManager.enqueue(downloadRequest);
                                            try {
                                                actualShareObject.generatedThumbnailUri =
                                                        ShareObject.getShareableUri(actualShareObject, tempFile);
                                            } catch (Exception e2) {
                                                Log.e("ShareObject", String.valueOf(e2.getMessage()));
                                            }
                                        }
                                        generatedThumbnailUri = actualShareObject.generatedThumbnailUri;
                                    }
                                }
                            }
                            // The thumbnail travels as ClipData so that
                            // FLAG_GRANT_READ_URI_PERMISSION extends read access to it for the
                            // receiving app.
                            ClipData clipData = ClipData.newRawUri("null", generatedThumbnailUri);
                            linkIntent.setClipData(clipData);

                            linkIntent.setType("text/plain");
                            linkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            String fullUrl = sharedUrl;
                            if (!sharedUrl.startsWith("http://") && !sharedUrl.startsWith("https://")) {
                                fullUrl = BooleanUtils.concat("https://", sharedUrl).toString();
                            }
                            linkIntent.putExtra(Intent.EXTRA_TEXT, fullUrl);

                            String titleText = "";
                            if (nullableOverrides != null) {
                                String title = nullableOverrides.title;
                                if (title != null) {
                                    titleText = title;
                                }
                            }
                            linkIntent.putExtra(Intent.EXTRA_TITLE, titleText);
                            linkIntent.putExtra("LINK_IMG_PREVIEW_RETRIES", 3);

                            // Maps each id to a link type name and stops at the first one equal to
                            // overrides.mediaLinkType. Only photo_link (9) and video_link (10) add
                            // MEDIA_LINK_INTENT_EXTRA, as PHOTO or VIDEO; ids not listed map to
                            // "link". For example, "video_link" stops at 10 and adds VIDEO,
                            // "photo" stops at 1 and adds nothing, and a null type matches none.
                            String linkType = nullableOverrides != null ? nullableOverrides.mediaLinkType : null;
                            for (Integer n : AppConstants.idsUpTo(11)) {
                                int typeId = n.intValue();
                                String typeString = "link";
                                if (typeId == 3) {
                                    typeString = "item";
                                } else if (typeId != 6) {
                                    if (typeId == 9) {
                                        typeString = "photo_link";
                                    } else {
                                        if (typeId != 10) {
                                            switch (typeId) {
                                                case 1:
                                                    typeString = "photo";
                                                    break;
                                                case 2:
                                                    typeString = "video";
                                                    break;
                                                case 4:
                                                    typeString = "invitation";
                                                    break;
                                                case 5:
                                                    typeString = "challenge";
                                                    break;
                                                case 7:
                                                    typeString = "reel";
                                                    break;
                                                case 8:
                                                    typeString = "post";
                                                    break;
                                            }
                                        } else {
                                            typeString = "video_link";
                                        }
                                    }
                                } else {
                                    typeString = "score";
                                }

                                if (typeString.equals(linkType)) {
                                    switch (n.intValue()) {
                                        case 9:
                                            Preconditions2.checkNotNull(linkIntent.putExtra("MEDIA_LINK_INTENT_EXTRA", "PHOTO"));
                                            break;
                                        case 10:
                                            Preconditions2.checkNotNull(linkIntent.putExtra("MEDIA_LINK_INTENT_EXTRA", "VIDEO"));
                                            break;
                                    }
                                    break;
                                }
                            }
                            // createChooser wraps the send intent with a null title; the media
                            // sync keys go on the chooser, not on the inner intent.
                            Intent chooserIntent = Intent.createChooser(linkIntent, null);
                            Preconditions2.checkNotNullResult(chooserIntent);
                            ShareObject.addMediaSyncKeys(chooserIntent, actualShareObject);
                            shareIntent = chooserIntent;
                        }
                    }
                } else if (mediaAttachments.isEmpty()) {
                    ShareObject.logEvent(actualShareObject, "multi_share_error", "empty mediaAttachments list");
                } else {
                    // More than 20 attachments are logged as an error with the count, and the list
                    // is cut to SetFactory.firstN(list, 20). For example, 25 items share 20, and
                    // the size checks below see that shorter list.
                    int maxShareItems = 20;
                    if (mediaAttachments.size() > maxShareItems) {
                        String sizeInfo = BooleanUtils.concatWithCount("items exceeded cap: ", CompatUtils.newStringBuilder(), mediaAttachments.size());
                        ShareObject.logEvent(actualShareObject, "multi_share_error", sizeInfo);
                        mediaAttachments = SetFactory.firstN(mediaAttachments, maxShareItems);
                    }

                    // A single attachment reuses the single-media intents; types other than IMAGE
                    // and VIDEO leave shareIntent null.
                    if (mediaAttachments.size() == 1) {
                        if (mediaAttachments.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        actualShareObject.mediaAttachment = (MediaAttachment) mediaAttachments.get(0);
                        String attachmentType = actualShareObject.mediaAttachment.mediaType;
                        if (Preconditions2.areEqual(attachmentType, "IMAGE")) {
                            shareIntent = ShareObject.createSendIntent(actualShareObject);
                        } else if (Preconditions2.areEqual(attachmentType, "VIDEO")) {
                            shareIntent = ShareObject.createVideoSendIntent(actualShareObject);
                        }
                    } else {
                        mediaAttachments.size();
                        // Two or more attachments become one ACTION_SEND_MULTIPLE that carries
                        // every resolvable URI, both in EXTRA_STREAM and in ClipData.
                        Intent multiIntent = new Intent();
                        multiIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        multiIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                        ArrayList uriList = CompatUtils.newArrayList();
                        ClipData clipData = null;
                        for (MediaAttachment attachment : (List<MediaAttachment>) mediaAttachments) {
                            String path = attachment.path;
                            Uri uri = null;
                            try {
                                uri = ShareObject.getShareableUri(actualShareObject, ObjectFactories.newFile(path));
                            } catch (Exception e) {
                                Log.e(NAME, String.valueOf(e.getMessage()));
                            }
                            // A path that fails to resolve is logged and skipped, and the share
                            // continues with the rest. The first good URI starts the ClipData;
                            // later ones are added as items.
                            if (uri == null) {
                                String errMsg = BooleanUtils.concat("failed to resolve URI for: ", path).toString();
                                ShareObject.logEvent(actualShareObject, "multi_share_error", errMsg);
                            } else {
                                uriList.add(uri);
                                if (clipData == null) {
                                    clipData = ClipData.newRawUri("null", uri);
                                } else {
                                    clipData.addItem(new ClipData.Item(uri));
                                }
                            }
                        }

                        // If every path failed, shareIntent stays null and the method resolves
                        // false.
                        if (uriList.isEmpty()) {
                            ShareObject.logEvent(actualShareObject, "multi_share_error", "all URI resolutions failed");
                        } else {
                            multiIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                            multiIntent.setClipData(clipData);
                            multiIntent.setType(ShareObject.getCommonMimeType(mediaAttachments));
                            multiIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Only Boolean.TRUE sets the cloud-media extra; null and false are
                            // treated alike.
                            Boolean cloudMedia = actualShareObject.originallyCloudMedia;
                            Boolean cloudFlag = true;
                            if (Preconditions2.areEqual(cloudMedia, cloudFlag)) {
                                multiIntent.putExtra("HAS_CLOUD_MEDIA_KEY", true);
                            }

                            // The read flag is set on both the inner intent and the chooser, so
                            // the grant travels with whichever intent is delivered.
                            Intent chooserIntent = Intent.createChooser(multiIntent, null);
                            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // Each URI is also granted to the system intent resolver package and
                            // to one more fixed package with persistable read access. This lets
                            // those packages read the items directly, beyond the grant carried by
                            // the intent flags.
                            Iterator uriIterator = Preconditions2.iteratorOf(uriList);
                            while (uriIterator.hasNext()) {
                                Uri currentUri = (Uri) Preconditions2.nextValue(uriIterator);
                                Context shareContext = actualShareObject.context;
                                shareContext.grantUriPermission(
                                        "com.android.intentresolver",
                                        currentUri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                shareContext.grantUriPermission(
                                        "com.lorletix.metacam",
                                        currentUri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                            }

                            ShareObject.addMediaSyncKeys(chooserIntent, actualShareObject);
                            shareIntent = chooserIntent;

                            // Logs the resolved item count, the common MIME type and the cloud
                            // flag for the constructed batch.
                            StringBuilder logBuilder = CompatUtils.newStringBuilder();
                            AccessibilityHelper.appendItems("item_count=", logBuilder, uriList);
                            String finalLogMessage = logBuilder
                                    .append(" mime_type=").append(ShareObject.getCommonMimeType(mediaAttachments))
                                    .append(" has_cloud_media=").append(Preconditions2.areEqual(cloudMedia, cloudFlag))
                                    .toString();
                            ShareObject.logEvent(actualShareObject, "multi_share_intent_constructed", finalLogMessage);
                        }
                    }
                }

                // target=modal and the panel extras mark the share as a modal, and NEW_TASK lets
                // it start from a non-activity context. result becomes true only if startActivity
                // returns without throwing.
                if (shareIntent != null) {
                    String emptyString = "";
                    AnalyticsLogger2.log(loggerFactory.forContext(context), emptyString, session, "uss_migrate_to_anss_launch_as_shell_modal");
                    shareIntent.putExtra("target", "modal");
                    PanelSourceHelper.putSourcePanelExtras(context, shareIntent);
                    AnalyticsLogger2.log(loggerFactory.forContext(context), emptyString, session, "uss_migrate_to_anss_launch_as_new_task");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                    AnalyticsLogger2.log(loggerFactory.forContext(context), emptyString, session, "uss_migrate_to_anss_success");
                    result = true;
                } else {
                    AnalyticsLogger2.log(loggerFactory.forContext(context), "", session, "uss_migrate_to_anss_failed");
                }

                // The result event records "true" or "false" for every parsed, non-blocked share
                // object.
                String str9 = String.valueOf(result);
                String logMessage6_2 = str9;
                AnalyticsLogger2.log(loggerFactory.forContext(context), logMessage6_2, session, "uss_migrate_to_anss_result");
            }
        }

        // Invalid and blocked share objects also reach here, with result still false.
        BooleanUtils.resolve(result, promise);
    }

}
