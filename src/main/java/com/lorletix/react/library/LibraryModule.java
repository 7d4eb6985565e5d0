/*
 * React Native module that gives JavaScript the app library as entitlement lists and starts
 * install, reinstall, uninstall, download, permission and dialog actions. The constructor picks
 * the v2 library API or the legacy apps-table query from a process whitelist and a flag, registers
 * a content observer on the apps URI under observerKey, and launches the initial library fetch;
 * invalidate removes those observers. Most bridge methods check their arguments and pass a task to
 * launchCoroutine, which runs it on coroutineContext. getEntitlementList serves the library
 * coroutines, and the static install methods save their locals in continuation state so they can
 * resume after suspending.
 */
package com.lorletix.react.library;

import app.core.BooleanUtils;
import app.core.StringUtils;
import app.core.AtomicFactory;
import app.core.AccessibilityHelper;
import app.core.CompatUtils;
import app.core.MutableLong;
import app.core.ConstructorDefaults;
import core.CoroutineSingletons;
import app.core.ListCopyUtil;
import app.core.ListFactory;
import app.core.SetFactory;
import app.core.FailureChecker;
import app.core.StringUtils2;
import app.core.LogUtils;
import app.core.Unit;
import core.Continuation;
import app.core.Continuation2;
import app.core.CloseUtils;
import app.core.ScopeUtils;
import app.core.CoroutineLauncher;
import app.core.IoContext;
import app.core.ReactContext2;
import app.core.Preconditions2;
import app.core.TraceSection;
import app.core.PromiseCallback;
import app.core.CoroutineName;
import app.core.DownloadCoroutine;
import app.core.AccountPromiseTask;
import app.core.ActivityLookup;
import app.core.CoroutineTask;
import app.core.PermissionCoroutine;
import core.Logger;
import app.core.ContinuationStateA;
import app.core.ContinuationStateB;
import app.core.ContinuationStateE;
import app.core.ContinuationStateF;
import app.core.Companion;
import app.core.AppInfoListConverter;
import app.core.AppsContentObserver;
import app.core.ObserverKey;
import app.core.InstallException;
import app.core.PackageRequest;
import app.core.InstallBlock;
import app.core.MainDispatcher2;
import app.core.UnregisterObserverTask;
import app.core.RegisterObserverTask;
import app.core.LifecycleListener;
import app.core.AppCursorReader;
import app.core.AppEntry;
import app.core.AppsRepository;
import app.core.AppRecord;
import core.ContextHolder;
import app.core.BaseModule;
import app.core.ConfigProvider;
import app.core.ConfigManagerHolder;
import app.core.LazyValueSupplier;
import app.core.EntitlementConverter;
import app.core.StoreItemDetails;
import app.core.AppInfo2;
import app.core.InstallTask;
import app.core.ContextualBuilder;
import app.core.Function1;
import app.core.SuspendBlock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.quicklog.QuickPerformanceLoggerProvider;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

@ReactModule(name = "LibraryModule")
public final class LibraryModule extends BaseModule implements LifecycleListener, TurboModule {

    public static final Companion companion = new Companion(0);
    public long lastRefreshTime;
    /**
     * Promise parked by getInitialLibrary while initialLibrary is still null; a later call
     * replaces it. Accessed there under lock.
     */
    public Promise pendingLibraryPromise;
    /**
     * List that getInitialLibrary resolves with and then clears, so it is handed out at most once
     * through that method.
     */
    public List<? extends StoreItemDetails> initialLibrary;
    /**
     * Scope that launchCoroutine and getPermissionInfoAsync launch into; the IO-dispatcher scope
     * unless a caller supplies one.
     */
    public Continuation coroutineContext;
    /**
     * Held by getInitialLibrary around its read and write of initialLibrary and
     * pendingLibraryPromise.
     */
    public ReentrantLock lock;
    public Map<String, Long> packageTimes;
    /**
     * Feeds the performance marker tag chosen in the constructor.
     */
    public AtomicInteger fetchCount;
    /**
     * Map key for this module's observer list in appsRepository.observers, which lets invalidate
     * remove exactly the observers registered here.
     */
    public ObserverKey observerKey;
    /**
     * Chooses fetchEntitlements over the apps-table query in getEntitlementList, and controls
     * whether main-thread observer tasks are posted on construction and invalidation.
     */
    public boolean useLibraryV2Api;
    /**
     * Owns the content resolver used for the apps query, the refresh call and observer
     * registration.
     */
    public AppsRepository appsRepository;

    /**
     * Constructor with defaults: bit 2 of mask replaces scope with a new scope on the IO
     * dispatcher, so the one-argument constructor, which passes null and 2, ends up on that scope.
     */
    public LibraryModule(ReactContext2 reactContext, Continuation scope, int mask, ConstructorDefaults defaults) {
        this(reactContext, (mask & 2) != 0 ? ScopeUtils.scopeOf(IoContext.DISPATCHER) : scope);
    }

    public LibraryModule(ReactContext2 reactContext) {
        this(reactContext, null, 2, null);
    }

    /**
     * Sets up state, then registers observers, then starts the initial fetch as its last step, so
     * every field is assigned before that coroutine is launched.
     */
    public LibraryModule(ReactContext2 reactContext, Continuation scope) {
        super(reactContext);
        // The boolean from the null check is used twice below, as the lock's fairness setting and
        // as the notifyForDescendants argument when registering the observer.
        boolean notifyDescendants = Preconditions2.checkTwoNotNull(reactContext, scope);
        coroutineContext = scope;
        lock = new ReentrantLock(notifyDescendants);
        packageTimes = CompatUtils.newHashMap();
        fetchCount = new AtomicInteger();
        observerKey = new ObserverKey(this);
        ConfigProvider config = ConfigManagerHolder.getInstance(reactContext);
        String packageName = reactContext.getApplicationContext().getPackageName();
        String whitelist = config.getString("oculus_rn_core:use_library_v2_api_process_whitelist");
        Preconditions2.checkNotNull(whitelist);
        boolean useV2 = true;
        // Comma-split and trimmed: a whitelist of "a.b, c.d" yields a.b and c.d, which are then
        // compared with this app's package name as a set.
        List parts = StringUtils2.split(whitelist, new String[]{","});
        ArrayList allowed = ListCopyUtil.newListFor(parts);
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            AtomicFactory.addTo(StringUtils2.trim(AtomicFactory.nextString(iterator)), allowed);
        }
        // The v2 API is used only when this process is whitelisted and the feature flag is on.
        useLibraryV2Api = !SetFactory.toSet(allowed).contains(packageName) || !config.getBoolean("oculus_rn_core:enable_library_v2_api") ? false : useV2;
        appsRepository = new AppsRepository(reactContext);
        // Content URI of the apps table; the same path is queried in getEntitlementList.
        Uri uri = AccessibilityHelper.contentUriBuilder().path("apps").build();
        // Synchronizes on the repository, as invalidate does, so adding and removing this key's
        // observers cannot interleave.
        synchronized (appsRepository) {
            Map map = appsRepository.observers;
            List list2 = AccessibilityHelper.getList(observerKey, map);
            // The first registration for this key creates and stores the list that invalidate
            // later removes.
            if (list2 == null) {
                list2 = CompatUtils.newArrayList();
                map.put(observerKey, list2);
            }
            // Registers a new observer only if none is registered yet for this uri.
            Iterator iterator1 = list2.iterator();
            // hasNext is tested before next, so an empty list registers at once; otherwise each
            // stored observer's uri is compared and a match ends the loop without registering.
            do {
                if (!iterator1.hasNext()) {
                    // Handler bound to the constructing thread's looper; invalidate clears its
                    // pending callbacks.
                    Handler handler = new Handler();
                    AppsContentObserver observer = new AppsContentObserver(uri, handler, observerKey);
                    appsRepository.contentResolver.registerContentObserver(uri, notifyDescendants, observer);
                    list2.add(observer);
                    break;
                }
            } while (!((AppsContentObserver) iterator1.next()).uri.equals(uri));
        }
        // The v2 observer registration is posted to the main handler, mirrored by the
        // UnregisterObserverTask post in invalidate.
        if (useLibraryV2Api) {
            MainDispatcher2 mainDispatcher = MainDispatcher2.INSTANCE;
            ReactContext2 reactContext1 = super.reactContext;
            Preconditions2.assertNotNull(reactContext1);
            MainDispatcher2.mainHandler.post(new RegisterObserverTask(reactContext1, this));
        }
        // Count 0 gives the tag "fetch_library", counts 1 to 4 give a tag built from
        // "fetch_library_" and the count, and 5 or more give a null tag that skips the markers.
        int andIncrement = fetchCount.getAndIncrement();
        String tag;
        if (andIncrement < 5) {
            if (andIncrement > 0) {
                tag = BooleanUtils.concatInt("fetch_library_", CompatUtils.newStringBuilder(), andIncrement);
            } else {
                tag = "fetch_library";
            }
        } else {
            tag = null;
        }
        QuickPerformanceLogger qplInstance = QuickPerformanceLoggerProvider.getQPLInstance();
        // Markers are set only when a performance logger is available and a tag exists; both
        // marker points get the same label built from the tag and "_start".
        if (qplInstance != null && tag != null) {
            qplInstance.markerPoint(51707905, 0, BooleanUtils.builderOf(tag, "_start").toString());
            qplInstance.markerPoint(842465281, 0, BooleanUtils.builderOf(tag, "_start").toString());
        }
        // Last step: launches the initial library fetch, passing the logger and tag to the task.
        launchCoroutine("LibraryModule::fetchInitialLibraryAsync", new CoroutineTask(qplInstance, this, tag, null, 2));
    }

    /**
     * Starts an install of packageName through InstallBlock on the main dispatcher and settles the
     * promise only on failure: a null result rejects with "Failed to start install", and an
     * exception rejects with an "Install error: " message; both carry a packageName map.
     */
    public static final Object installApp(Promise promise, LibraryModule module, Integer integer, String packageName, Continuation2 continuation) {
        ContinuationStateA state;
        int flags;
        // A caller passing back this method's own state (tag 1) with bit 31 of label set is
        // resuming: subtracting Integer.MIN_VALUE clears the bit, so 0x80000001 becomes 1. Any
        // other continuation gets a fresh state wrapping it.
        if (continuation instanceof ContinuationStateA && (state = (ContinuationStateA) continuation).tag == 1 && ((flags = state.label) & 0x80000000) != 0) {
            state.label = flags - Integer.MIN_VALUE;
        } else {
            state = new ContinuationStateA(module, continuation, 1);
        }
        // Value the suspended call resumed with; throwOnFailure turns a failure into an exception
        // before it is used.
        Object result = state.spillFive;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        l1: {
            Throwable e;
            l2: {
                // Only labels 0 (first run) and 1 (after execute suspended) exist; any other value
                // throws.
                if (label != 0) {
                    if (label != 1) {
                        throw StringUtils.illegalResumeState();
                    }
                    // On resume the saved promise and package name are restored from the spill
                    // slots.
                    promise = (Promise) state.spillThree;
                    packageName = (String) state.spillOne;
                    try {
                        FailureChecker.throwOnFailure(result);
                    } catch (Exception e1) {
                        e = e1;
                        break l2;
                    }
                } else {
                    // Outside the try, so a failure here propagates to the caller instead of
                    // rejecting the promise.
                    FailureChecker.throwOnFailure(result);
                    try {
                        ReactContext2 reactContext = ((ContextHolder) module).reactContext;
                        Preconditions2.assertNotNull(reactContext);
                        MainDispatcher2 mainDispatcher = MainDispatcher2.INSTANCE;
                        InstallTask installTask = new InstallTask(promise, module, packageName, 2);
                        // packageName and promise are stored and the other slots cleared before
                        // label becomes 1, so a resume has what it needs and holds nothing stale.
                        state.spillOne = packageName;
                        state.spillTwo = null;
                        state.spillThree = promise;
                        state.spillFour = null;
                        state.label = 1;
                        // May return the suspend marker, in which case this method returns it and
                        // is re-entered later with label 1.
                        result = MainDispatcher2.execute(reactContext, state, new InstallBlock(installTask, integer, packageName));
                        if (result == suspended) {
                            return suspended;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break l2;
                    }
                }
                try {
                    // A null string result means the install did not start; a non-null one leaves
                    // the promise untouched here.
                    if ((String) result == null) {
                        WritableNativeMap map = AtomicFactory.singleEntryMap("packageName", packageName);
                        promise.reject(new InstallException("Failed to start install"), map);
                    }
                    break l1;
                } catch (Exception e1) {
                    e = e1;
                }
            }
            // Reached from any caught exception in either run, including a failed resume value.
            LogUtils.rejectWithMessage(promise, AtomicFactory.singleEntryMap("packageName", packageName), "Install error: ", e.getMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flow as installApp, but runs InstallTask mode 3 through SuspendBlock and uses reinstall
     * messages.
     */
    public static final Object reinstallApp(Promise promise, LibraryModule module, String packageName, Continuation2 continuation) {
        ContinuationStateB state;
        int flags;
        // Tag 1 distinguishes this method's ContinuationStateB from uninstallApp's, which uses tag
        // 2, so neither resumes with the other's state.
        if (continuation instanceof ContinuationStateB && (state = (ContinuationStateB) continuation).tag == 1 && ((flags = state.label) & 0x80000000) != 0) {
            state.label = flags - Integer.MIN_VALUE;
        } else {
            state = new ContinuationStateB(module, continuation, 1);
        }
        Object result = state.owner;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        l1: {
            Throwable e;
            l2: {
                if (label != 0) {
                    if (label != 1) {
                        throw StringUtils.illegalResumeState();
                    }
                    promise = (Promise) state.spillTwo;
                    packageName = (String) state.spillOne;
                    try {
                        FailureChecker.throwOnFailure(result);
                    } catch (Exception e1) {
                        e = e1;
                        break l2;
                    }
                } else {
                    FailureChecker.throwOnFailure(result);
                    try {
                        ReactContext2 reactContext = ((ContextHolder) module).reactContext;
                        Preconditions2.assertNotNull(reactContext);
                        MainDispatcher2 mainDispatcher = MainDispatcher2.INSTANCE;
                        // Mode 3 here versus 2 in installApp selects the task's behaviour.
                        InstallTask installTask = new InstallTask(promise, module, packageName, 3);
                        state.spillOne = packageName;
                        state.spillTwo = promise;
                        state.spillThree = null;
                        state.label = 1;
                        // The result is read as a string; null rejects below, and a suspension
                        // returns the marker to be resumed with label 1.
                        result = MainDispatcher2.execute(reactContext, state, new SuspendBlock(installTask, packageName, 3));
                        if (result == suspended) {
                            return suspended;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break l2;
                    }
                }
                try {
                    if ((String) result == null) {
                        WritableNativeMap map = AtomicFactory.singleEntryMap("packageName", packageName);
                        promise.reject(new InstallException("Failed to start reinstall uninstall"), map);
                    }
                    break l1;
                } catch (Exception e1) {
                    e = e1;
                }
            }
            LogUtils.rejectWithMessage(promise, AtomicFactory.singleEntryMap("packageName", packageName), "Reinstall error: ", e.getMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flow as reinstallApp, but the block wraps a PackageRequest built from packageName and
     * promise, and failures use uninstall messages.
     */
    public static final Object uninstallApp(Promise promise, LibraryModule module, String packageName, Continuation2 continuation) {
        ContinuationStateB state;
        int flags;
        // Tag 2 keeps this method from reusing a reinstallApp state, which shares the class but
        // uses tag 1.
        if (continuation instanceof ContinuationStateB && (state = (ContinuationStateB) continuation).tag == 2 && ((flags = state.label) & 0x80000000) != 0) {
            state.label = flags - Integer.MIN_VALUE;
        } else {
            state = new ContinuationStateB(module, continuation, 2);
        }
        Object result = state.owner;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        l1: {
            Throwable e;
            l2: {
                if (label != 0) {
                    if (label != 1) {
                        throw StringUtils.illegalResumeState();
                    }
                    promise = (Promise) state.spillTwo;
                    packageName = (String) state.spillOne;
                    try {
                        FailureChecker.throwOnFailure(result);
                    } catch (Exception e1) {
                        e = e1;
                        break l2;
                    }
                } else {
                    FailureChecker.throwOnFailure(result);
                    try {
                        ReactContext2 reactContext = ((ContextHolder) module).reactContext;
                        Preconditions2.assertNotNull(reactContext);
                        MainDispatcher2 mainDispatcher = MainDispatcher2.INSTANCE;
                        PackageRequest request = new PackageRequest(packageName, promise);
                        state.spillOne = packageName;
                        state.spillTwo = promise;
                        state.spillThree = null;
                        state.label = 1;
                        result = MainDispatcher2.execute(reactContext, state, new SuspendBlock(request, packageName, 3));
                        if (result == suspended) {
                            return suspended;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break l2;
                    }
                }
                try {
                    if ((String) result == null) {
                        WritableNativeMap map = AtomicFactory.singleEntryMap("packageName", packageName);
                        promise.reject(new InstallException("Failed to start uninstall"), map);
                    }
                    break l1;
                } catch (Exception e1) {
                    e = e1;
                }
            }
            LogUtils.rejectWithMessage(promise, AtomicFactory.singleEntryMap("packageName", packageName), "Uninstall error: ", e.getMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the entitlement list as StoreItemDetails objects, all under one trace section. With
     * useLibraryV2Api it delegates to fetchEntitlements and may suspend; otherwise it reads the
     * apps table synchronously, matches rows with installed packages and converts each row. Any
     * throwable closes the trace section, with a close failure suppressed onto it, and is rethrown
     * unchecked.
     */
    public static final Object getEntitlementList(LibraryModule module, Continuation2 continuation) throws Exception {
        try {
            int i;
            // Reuse needs both a ContinuationStateE and tag 12; the label lives in the count
            // field, and bit 31 set there marks a resume, as in installApp.
            if (continuation instanceof ContinuationStateE) {
                int i1 = ((ContinuationStateE) continuation).tag;
                i = 1;
                if (i1 != 12) {
                    i = 0;
                }
            } else {
                i = 0;
            }
            ContinuationStateE state;
            l1: {
                if (i != 0) {
                    state = (ContinuationStateE) continuation;
                    int i1 = state.count;
                    if ((i1 & 0x80000000) != 0) {
                        state.count = i1 - Integer.MIN_VALUE;
                        break l1;
                    }
                }
                state = new ContinuationStateE(module, continuation, 12);
            }
            // Resume value for count 1, which is the list fetchEntitlements produced.
            Object result = state.spillTwo;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int i1 = state.count;
            AutoCloseable closeable;
            Throwable e;
            l2: {
                List list;
                l3: {
                    l4: {
                        if (i1 == 0) {
                            FailureChecker.throwOnFailure(result);
                            // Opened before either path and closed on every exit: normally at the
                            // end, or through closeSuppressing when something throws.
                            closeable = new TraceSection("getEntitlementListFromOCMS");
                            Throwable e1;
                            l5: {
                                Cursor cursor;
                                l6: {
                                    AppCursorReader reader;
                                    try {
                                        if (module.useLibraryV2Api) {
                                            // The trace section is saved so a resume with count 1
                                            // can close it after the list arrives.
                                            state.spillOne = closeable;
                                            state.index = 0;
                                            state.count = 1;
                                            result = fetchEntitlements(module, state);
                                            if (result == suspended) {
                                                return suspended;
                                            }
                                            // No suspension: the list is already in result, and
                                            // the code falls through to the shared cast and close.
                                            break l4;
                                        }
                                        // Legacy path: read the apps table through the content resolver.
                                        AppsRepository repository = module.appsRepository;
                                        Trace.beginSection("uriForAllPackages");
                                        Uri uri = AccessibilityHelper.contentUriBuilder().path("apps").build();
                                        Trace.endSection();
                                        Trace.beginSection("mContentResolver#query");
                                        // May return null; extraction below handles that with an
                                        // empty array.
                                        cursor = repository.contentResolver.query(uri, null, null, null, null);
                                        Trace.endSection();
                                        try {
                                            // If creating the reader throws, the cursor is closed
                                            // before the error is rethrown.
                                            reader = AppsRepository.createReader(repository);
                                        } catch (Throwable e2) {
                                            e1 = e2;
                                            break l6;
                                        }
                                    } catch (Throwable e2) {
                                        e = e2;
                                        break l2;
                                    }
                                    AppRecord[] apps;
                                    try {
                                        Trace.beginSection("extractAllFromCursor");
                                        // A null cursor or a cursor with no first row both yield
                                        // an empty array, so an empty table gives an empty list,
                                        // not an error.
                                        if (cursor == null) {
                                            Log.w("AppConverter", "Cannot load database due to null cursor");
                                            apps = new AppRecord[0];
                                        } else {
                                            Trace.beginSection("cursorMoveTo1st");
                                            if (!cursor.moveToFirst()) {
                                                Trace.endSection();
                                                Log.w("AppConverter", "Unable to move cursor to the first position");
                                                cursor.close();
                                                apps = new AppRecord[0];
                                            } else {
                                                Trace.endSection();
                                                // Installed packages are indexed by name and passed
                                                // to readApp with every row; the first PackageInfo
                                                // seen for a name is kept.
                                                AbstractMap map = CompatUtils.newHashMap();
                                                Trace.beginSection("pm#getInstalledPackages");
                                                List<PackageInfo> installedPackages = reader.packageManager.getInstalledPackages(1073741824);
                                                Trace.endSection();
                                                for (PackageInfo info : installedPackages) {
                                                    if (!map.containsKey(info.packageName)) {
                                                        map.put(info.packageName, info);
                                                    }
                                                }
                                                AbstractCollection collection = CompatUtils.newArrayList();
                                                // The body runs before moveToNext because
                                                // moveToFirst already positioned the cursor on the
                                                // first row; each row becomes one record.
                                                do {
                                                    collection.add(AppCursorReader.readApp(cursor, reader, map));
                                                } while (cursor.moveToNext());
                                                apps = (AppRecord[]) collection.toArray(new AppRecord[0]);
                                            }
                                        }
                                    } catch (Throwable e2) {
                                        // Ends the extraction section before rethrowing, so trace
                                        // sections stay balanced on failure too.
                                        try {
                                            Trace.endSection();
                                            throw e2;
                                        } catch (Throwable e3) {
                                            e1 = e3;
                                            break l6;
                                        }
                                    }
                                    l7: {
                                        try {
                                            // Normal-path end of the extraction section, then the
                                            // cursor is closed if one was returned.
                                            Trace.endSection();
                                            if (cursor == null) {
                                                break l7;
                                            }
                                        } catch (Throwable e2) {
                                            e1 = e2;
                                            break l6;
                                        }
                                        try {
                                            cursor.close();
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break l2;
                                        }
                                    }
                                    int length;
                                    TraceSection trace;
                                    int index;
                                    ArrayList list1;
                                    try {
                                        // From here each record is converted; the list is sized to
                                        // the record count, e.g. 3 records give capacity 3 even if
                                        // some later fail to convert.
                                        Preconditions2.checkNotNull(apps);
                                        length = apps.length;
                                        list1 = CompatUtils.newArrayListWithCapacity(length);
                                        list = list1;
                                        trace = new TraceSection("convertAppToEntitlement");
                                        index = 0;
                                    } catch (Throwable e2) {
                                        e = e2;
                                        break l2;
                                    }
                                    while (true) {
                                        try {
                                            // When every record is processed the conversion
                                            // section closes and control jumps to closing the
                                            // outer section and returning the list.
                                            if (index >= length) {
                                                trace.close();
                                                break l3;
                                            }
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break;
                                        }
                                        try {
                                            AppRecord app = apps[index];
                                            try {
                                                list1.add(EntitlementConverter.fromAppRecord(app));
                                            } catch (Exception e2) {
                                                // A record that fails to convert is logged and
                                                // skipped, so the result can be shorter than the
                                                // table.
                                                Logger.logException("LibraryModule", "Failed to convert app to JS entitlement", e2);
                                            }
                                            index++;
                                        } catch (Throwable e2) {
                                            // Other failures close the conversion section with the
                                            // error attached and then reach the outer cleanup.
                                            try {
                                                throw e2;
                                            } catch (Throwable e3) {
                                                e1 = e3;
                                                try {
                                                    CloseUtils.closeSuppressing(trace, e2);
                                                    break l5;
                                                } catch (Throwable e4) {
                                                    e = e4;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break l2;
                                }
                                // Cursor cleanup for failures between the query and the end of
                                // extraction, before the saved error is rethrown.
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Throwable e2) {
                                        e = e2;
                                        break l2;
                                    }
                                }
                            }
                            try {
                                throw e1;
                            } catch (Throwable e2) {
                                e = e2;
                                break l2;
                            }
                        }
                        // Resume path: only count 1 is valid, and the trace section saved before
                        // suspending is restored for closing.
                        if (i1 != 1) {
                            throw StringUtils.illegalResumeState();
                        }
                        closeable = (AutoCloseable) state.spillOne;
                        try {
                            FailureChecker.throwOnFailure(result);
                        } catch (Throwable e1) {
                            e = e1;
                            break l2;
                        }
                    }
                    try {
                        list = (List) result;
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                }
                try {
                    // The v2 and legacy paths meet here; the outer section is closed before the
                    // list is returned.
                    if (closeable == null) {
                        return list;
                    }
                } catch (Throwable e1) {
                    e = e1;
                    break l2;
                }
                closeable.close();
                return list;
            }
            // closeSuppressing closes the outer section with the pending error, and the error then
            // propagates.
            try {
                throw e;
            } finally {
                CloseUtils.closeSuppressing(closeable, e);
            }
        } catch (Throwable thrown) {
            // Every throwable leaves through rethrow, so checked ones are not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * v2 path of getEntitlementList. Runs two blocks on the main dispatcher, first a
     * LazyValueSupplier giving a list of AppInfo2, then a ContextualBuilder giving AppEntry
     * objects, and either may suspend. Entries are keyed by package name and each AppInfo2 is
     * converted with its matching entry, or null when none matches; results that are null or fail
     * to convert are left out.
     */
    public static final Object fetchEntitlements(LibraryModule module, Continuation2 continuation) {
        int i;
        // Reuse needs a ContinuationStateF with tag 3 and bit 31 set in label, which is then
        // cleared; otherwise a new state wraps the caller's continuation.
        if (continuation instanceof ContinuationStateF) {
            int i1 = ((ContinuationStateF) continuation).tag;
            i = 1;
            if (i1 != 3) {
                i = 0;
            }
        } else {
            i = 0;
        }
        ContinuationStateF state;
        l1: {
            if (i != 0) {
                state = (ContinuationStateF) continuation;
                int i1 = state.label;
                if ((i1 & 0x80000000) != 0) {
                    state.label = i1 - Integer.MIN_VALUE;
                    break l1;
                }
            }
            state = new ContinuationStateF(module, continuation, 3);
        }
        Object result = state.spillTwo;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        List list;
        l2: {
            // Labels: 0 starts, 1 resumes with the AppInfo2 list, 2 resumes with the entries and
            // restores the list from spillOne; any other value throws.
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        throw StringUtils.illegalResumeState();
                    }
                    list = (List) state.spillOne;
                    FailureChecker.throwOnFailure(result);
                    break l2;
                }
                FailureChecker.throwOnFailure(result);
            } else {
                FailureChecker.throwOnFailure(result);
                MainDispatcher2 mainDispatcher = MainDispatcher2.INSTANCE;
                ReactContext2 reactContext = ((ContextHolder) module).reactContext;
                Preconditions2.assertNotNull(reactContext);
                MutableLong total = new MutableLong(0);
                total.value = 0L;
                total.value = 4L;
                total.value = 5L;
                state.label = 1;
                // First main-dispatcher call; if it suspends, this method returns and resumes with
                // label 1.
                result = MainDispatcher2.execute(reactContext, state, new LazyValueSupplier(total, 7));
                if (result == suspended) {
                    return suspended;
                }
            }
            list = (List) result;
            MainDispatcher2 mainDispatcher = MainDispatcher2.INSTANCE;
            ReactContext2 reactContext = ((ContextHolder) module).reactContext;
            Preconditions2.assertNotNull(reactContext);
            // The list is saved before the second call so it survives a suspension and is read
            // back at label 2.
            state.spillOne = list;
            state.label = 2;
            result = MainDispatcher2.execute(reactContext, state, new ContextualBuilder(4));
            if (result == suspended) {
                return suspended;
            }
        }
        // Index the entries by package name, dropping those without one.
        Iterable iterable = (Iterable) result;
        int count = ListCopyUtil.mapCapacity(iterable);
        // Sized from the entry count. Later entries with the same package name overwrite earlier
        // ones, and all entries without app info share the null key.
        AbstractMap map = new LinkedHashMap(count);
        Iterator iterator = iterable.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            String key = null;
            if (!hasNext) {
                break;
            }
            Object current;
            Object copy = current = iterator.next();
            AppInfo2 info = ((AppEntry) current).appInfo;
            if (info != null) {
                key = info.packageName;
            }
            map.put(key, copy);
        }
        // The null-key entry is dropped. Example: entries for x, none, x give {x: second, null:
        // none} and then {x: second}.
        AbstractMap map1 = CompatUtils.newLinkedHashMap();
        Iterator iterator1 = StringUtils.entryIterator(map);
        while (iterator1.hasNext()) {
            Map.Entry entry = AtomicFactory.nextEntry(iterator1);
            if (entry.getKey() != null) {
                StringUtils.putEntry(map1, entry);
            }
        }
        // Conversion output; a converter result of null is left out and a thrown Exception is
        // logged and skipped, so one bad app does not fail the list.
        ArrayList converted = StringUtils.newListSized(list);
        suspended = converted;
        TraceSection trace = new TraceSection("convertAppToEntitlement");
        try {
            for (AppInfo2 info : (List<AppInfo2>) list) {
                try {
                    // The entry lookup returns null when no entry has this package name; that null
                    // is passed on to the converter.
                    StoreItemDetails details = EntitlementConverter.fromAppInfo(info, (AppEntry) map1.get(info.packageName));
                    if (details != null) {
                        converted.add(details);
                    }
                } catch (Exception e) {
                    Logger.logException("LibraryModule", "Failed to convert app to JS entitlement", e);
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.closeSuppressing(trace, e);
            }
        }
        trace.close();
        converted.size();
        // suspended was reassigned to the converted list above, so this returns the converted
        // entitlements, not the marker.
        return suspended;
    }

    /**
     * Common launcher for bridge methods: wraps the block in an AccountPromiseTask and launches it
     * on coroutineContext; the same name is given to the CoroutineName and to the task.
     */
    private final void launchCoroutine(String name, Function1 block) {
        CoroutineName coroutineName = new CoroutineName(name);
        Continuation scope = coroutineContext;
        CoroutineLauncher.launch(new AccountPromiseTask(coroutineName, name, null, block), scope);
    }

    /**
     * Lifecycle callbacks required by the listener interface; both do nothing here.
     */
    @Override
    public final void onHostResume() {
    }

    @Override
    public final void onHostPause() {
    }

    /**
     * Passes promise, module and packageName to CoroutineTask with mode 0; the last argument
     * selects the task's work, and this module uses modes 0 to 3.
     */
    @ReactMethod
    public final void cancelDownload(String packageName, Promise promise) {
        Preconditions2.checkTwoParameters(packageName, promise);
        launchCoroutine("LibraryModule::cancelDownload", new CoroutineTask(promise, this, packageName, null, 0));
    }

    /**
     * Synchronous bridge method, so the JS thread waits for it. It lists only the root of the
     * target package's assets and checks for an exact name, so an asset in a subfolder is not
     * found. A null package manager, a null listing, or a missing package, missing resource or IO
     * error all return false.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean checkIfAssetExistsInApk(String packageName, String assetName) {
        Preconditions2.checkParameter(assetName, 1);
        try {
            PackageManager packageManager = ActivityLookup.contextOf(this).getPackageManager();
            if (packageManager == null) {
                Logger.logError("LibraryModule", "PackageManager is null in checkIfAssetExistsInApk method");
                return false;
            }
            Preconditions2.checkArgumentNotNull(packageName);
            Resources resourcesForApplication = packageManager.getResourcesForApplication(packageName);
            Preconditions2.checkNotNull(resourcesForApplication);
            String[] assets = resourcesForApplication.getAssets().list("");
            if (assets == null) {
                Logger.logError("LibraryModule", "PackageManager resources getAssets method returns null in checkIfAssetExistsInApk method");
                return false;
            }
            // The listing is copied into a list for the contains check, which is case-sensitive:
            // "Icon.png" does not match "icon.png".
            return ListFactory.listOf(Arrays.copyOf(assets, assets.length)).contains(assetName);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException | IOException e) {
            Logger.logException("LibraryModule", LogUtils.concat("Exception while checking if asset ", assetName, " exists in package ", packageName), e);
            return false;
        }
    }

    /**
     * Launches DownloadCoroutine mode 0; the six download-style methods use modes 0 to 5, which
     * select the operation the coroutine performs.
     */
    @ReactMethod
    public final void downloadAndInstallAsync(String packageName, String extra, Promise promise) {
        Preconditions2.checkThreeParameters(packageName, extra, promise);
        launchCoroutine("LibraryModule::downloadAndInstallAsync", new DownloadCoroutine(promise, this, packageName, extra, null, 0));
    }

    @ReactMethod
    public final void downloadAndInstallNowAsync(String packageName, String extra, Promise promise) {
        Preconditions2.checkThreeParameters(packageName, extra, promise);
        launchCoroutine("LibraryModule::downloadAndInstallNowAsync", new DownloadCoroutine(promise, this, packageName, extra, null, 1));
    }

    /**
     * The boolean from the parameter check chooses CoroutineTask mode 1 when true and 0 when
     * false.
     */
    @ReactMethod
    public final void fetchEntitlementsWithId(String packageName, Promise promise) {
        int i = Preconditions2.checkTwoParametersFlag(packageName, promise) ? 1 : 0;
        launchCoroutine("LibraryModule::fetchEntitlementsWithId", new CoroutineTask(promise, this, packageName, null, i));
    }

    @ReactMethod
    public final void fetchLibraryAsync(Promise promise) {
        Preconditions2.checkParameter(promise, 0);
        // The body instance here has no continuation; its invoke builds the copy that actually
        // runs.
        launchCoroutine("LibraryModule::fetchLibraryAsync", new LibraryModule$fetchLibraryAsync$1(promise, this, null));
    }

    @ReactMethod
    public final void fetchLibraryItemAsync(String packageName, Promise promise) {
        Preconditions2.checkTwoParameters(packageName, promise);
        launchCoroutine("LibraryModule::fetchLibraryItemAsync", new LibraryModule$fetchLibraryItemAsync$1(promise, this, packageName, null));
    }

    /**
     * Arguments are checked in two calls; the number given to checkParameter matches the promise's
     * position, 2.
     */
    @ReactMethod
    public final void fixApp(String packageName, String extra, Promise promise) {
        Preconditions2.checkTwoParameters(packageName, extra);
        Preconditions2.checkParameter(promise, 2);
        launchCoroutine("LibraryModule::fixApp", new DownloadCoroutine(promise, this, packageName, extra, null, 2));
    }

    @ReactMethod
    public final void forceUninstall(String packageName, String extra, Promise promise) {
        Preconditions2.checkThreeParameters(packageName, extra, promise);
        launchCoroutine("LibraryModule::forceUninstall", new DownloadCoroutine(promise, this, packageName, extra, null, 3));
    }

    /**
     * Resolves with initialLibrary once; while it is null the promise is parked in
     * pendingLibraryPromise, replacing any promise already parked. Example: a first call after the
     * list is set resolves it and clears the field, so a second call is parked.
     */
    @ReactMethod
    public final void getInitialLibrary(Promise promise) {
        Preconditions2.checkParameter(promise, 0);
        // Section closed on both exits: close normally, or closeSuppressing with the error.
        TraceSection trace = new TraceSection("getInitialLibrary");
        try {
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                // Resolve now if the initial library is ready, otherwise keep the promise for later.
                List<? extends StoreItemDetails> list = initialLibrary;
                if (list != null) {
                    promise.resolve(AppInfoListConverter.toWritableArray(list));
                    // Cleared so the same list is not resolved to a later caller.
                    initialLibrary = null;
                } else {
                    pendingLibraryPromise = promise;
                }
            } finally {
                lock.unlock();
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.closeSuppressing(trace, e);
            }
        }
        trace.close();
    }

    @Override
    public final String getName() {
        return "LibraryModule";
    }

    /**
     * Unlike launchCoroutine, the task gets a PromiseCallback for the promise in place of a
     * CoroutineName, and the work is PermissionCoroutine mode 0.
     */
    @ReactMethod
    public final void getPermissionInfoAsync(String packageName, Promise promise) {
        Preconditions2.checkTwoParameters(packageName, promise);
        PermissionCoroutine permission = new PermissionCoroutine(this, packageName, null, 0);
        PromiseCallback callback = new PromiseCallback(promise);
        Continuation scope = coroutineContext;
        CoroutineLauncher.launch(new AccountPromiseTask(callback, "LibraryModule::getPermissionInfoAsync", null, permission), scope);
    }

    /**
     * Teardown: removes this key's observer list under the repository lock, unregisters each
     * observer and drops its handler's queued callbacks, then, for v2, posts the unregister task
     * that mirrors the constructor's register task.
     */
    @Override
    public final void invalidate() {
        AppsRepository repository = appsRepository;
        ObserverKey key = observerKey;
        synchronized (repository) {
            // remove returns null when nothing is registered for the key, so a second invalidate
            // does nothing here.
            List list = (List) repository.observers.remove(key);
            if (list != null) {
                for (AppsContentObserver observer : (List<AppsContentObserver>) list) {
                    repository.contentResolver.unregisterContentObserver(observer);
                    Handler handler = observer.handler;
                    if (handler != null) {
                        // Passing null clears every pending callback and message on the handler,
                        // so no queued change notification runs after teardown.
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        }
        if (useLibraryV2Api) {
            MainDispatcher2 mainDispatcher = MainDispatcher2.INSTANCE;
            ReactContext2 reactContext = super.reactContext;
            Preconditions2.assertNotNull(reactContext);
            MainDispatcher2.mainHandler.post(new UnregisterObserverTask(reactContext, this));
        }
    }

    /**
     * CoroutineTask mode 3 for packageName on the module scope.
     */
    @ReactMethod
    public final void isInstalledAsync(String packageName, Promise promise) {
        Preconditions2.checkTwoParameters(packageName, promise);
        launchCoroutine("LibraryModule::isInstalledAsync", new CoroutineTask(promise, this, packageName, null, 3));
    }

    @ReactMethod
    public final void networkRefreshAsync(Promise promise) {
        Preconditions2.checkParameter(promise, 0);
        // The body settles the promise through the provider's result receiver.
        launchCoroutine("LibraryModule::networkRefreshAsync", new LibraryModule$networkRefreshAsync$1(promise, null, this, null));
    }

    @ReactMethod
    public final void reinstall(String packageName, String extra, Promise promise) {
        Preconditions2.checkThreeParameters(packageName, extra, promise);
        launchCoroutine("LibraryModule::reinstall", new DownloadCoroutine(promise, this, packageName, extra, null, 4));
    }

    /**
     * Opens the low-storage dialog. With a live activity it starts an implicit action intent from
     * that activity; with none it starts the dialog activity by class name from the application
     * context. Only a missing application context rejects; every other path, including a failed
     * launch, resolves null.
     */
    @ReactMethod
    public final void showDownloadFailedLowStorageDialog(String packageName, Promise promise) {
        Preconditions2.checkParameter(promise, 1);
        ReactContext2 reactContext = super.reactContext;
        Activity activity = ActivityLookup.currentActivity(reactContext);
        ActivityLookup.checkContext("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", reactContext);
        Context applicationContext = reactContext.getApplicationContext();
        l1: {
            Intent intent;
            Exception e;
            if (activity != null) {
                // A finishing or destroyed activity is not used and there is no fallback to the
                // application context; the promise still resolves.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    Log.w("LowStorageDialogActUtil", "Cannot launch low storage dialog, activity is finishing or destroyed");
                } else {
                    intent = new Intent("com.lorletix.action.ACTION_SHOW_DIALOG_LOW_STORAGE");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // The package name extra is optional and added only when given.
                    if (packageName != null) {
                        intent.putExtra("EXTRA_KEY_PACKAGE_NAME", packageName);
                    }
                    try {
                        activity.startActivity(intent);
                        // The activity path catches any Exception; the application-context path
                        // below catches only ActivityNotFoundException, so other launch errors
                        // there propagate.
                        break l1;
                    } catch (Exception e1) {
                        e = e1;
                    }
                    Log.e("LowStorageDialogActUtil", BooleanUtils.concatObject(intent, "Failed to launch dialog activity intent=", CompatUtils.newStringBuilder()), e);
                }
            } else {
                if (applicationContext == null) {
                    promise.reject(new Exception("No contexts available, cannot show low storage dialog"));
                    return;
                }
                // Without an activity, launch the system dialog explicitly as a new task.
                intent = new Intent();
                BooleanUtils.setClassName(intent, "com.lorletix.vrshell", "com.lorletix.vrshell.systemdialog.launchcheck.DownloadFailureLowStorageDialogActivity");
                intent.addFlags(268435456);
                if (packageName != null) {
                    intent.putExtra("EXTRA_KEY_PACKAGE_NAME", packageName);
                }
                try {
                    applicationContext.startActivity(intent);
                    break l1;
                } catch (ActivityNotFoundException e1) {
                    e = e1;
                }
                Log.e("LowStorageDialogActUtil", BooleanUtils.concatObject(intent, "Failed to launch dialog activity intent=", CompatUtils.newStringBuilder()), e);
            }
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void uninstall(String packageName, String extra, Promise promise) {
        Preconditions2.checkThreeParameters(packageName, extra, promise);
        launchCoroutine("LibraryModule::uninstall", new DownloadCoroutine(promise, this, packageName, extra, null, 5));
    }

    /**
     * No promise: the update is launched and its outcome is not reported to JavaScript. Uses
     * PermissionCoroutine mode 1, while getPermissionInfoAsync uses mode 0.
     */
    @ReactMethod
    public final void updateRecentActivity(String packageName) {
        Preconditions2.checkParameter(packageName, 0);
        launchCoroutine("LibraryModule::updateRecentActivity", new PermissionCoroutine(this, packageName, null, 1));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so any throwable, checked or not, leaves
        // unchanged; the method never returns normally.
        throw (T) thrown;
    }
}
