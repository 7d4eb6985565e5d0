/*
 * Runs many unrelated suspendable tasks through one Function2 suspend lambda. The index given at
 * construction picks which branch of A0C runs, and obj carries the single object that branch works
 * on. invoke and A0D each build a fresh instance with the same index and payload, bound to a new
 * continuation, so each run keeps its own label; invoke then starts it at once with Unit. Inside
 * A0C, label is 0 on the first pass and is set to 1 just before a call that may suspend, so a
 * resumed pass only checks the result and finishes. Some branches start others of this class: 4
 * starts 5, 5 starts 6, and 22 starts 20 and 21, which share state in AccessTokenCache that 23
 * then reads.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.room.TriggerBasedInvalidationTracker;
import androidx.room.util.DBUtil__DBUtil_androidKt;
import androidx.work.CoroutineWorker;

import com.facebook.react.panelapp.ocherovideoplayer.OCHeroVideoPlayerViewManager;
import com.facebook.react.panelapp.ocherovideoplayer.controls.OCHeroMediaControlsContainerView;
import com.facebook.react.panelapp.requeststream.RequestStream;
import com.facebook.systrace.Systrace;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.hzosgallery.GalleryMaintenanceWorker;
import com.lorletix.hzosgallery.HzOSGalleryActivity;
import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.scrubbing.GalleryScrubSyncWorker;
import com.lorletix.react.AccountAuthModule;
import com.lorletix.react.ReactActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import X.TimeoutCancellationException;
import X._0Ae;
import X._0IX;

// One suspend lambda class shared by many call sites; caseIndex selects which body runs.
public final class CoroutineStateMachine extends SuspendLambdaBase implements Function2 {
    /**
     * Resume point of the state machine. It is 0 on first entry and set to 1 just before a call
     * that can return COROUTINE_SUSPENDED, so the next A0C call takes the branch that only checks
     * the resumed value. Branches that never suspend throw illegalState when it is not 0.
     */
    public int label;
    /**
     * Fixed per instance. A0D and invoke copy it into each fresh instance, so it must stay in step
     * with the switch cases in all three methods.
     */
    public final int caseIndex;
    /**
     * The one object a branch works on. Each case casts it to its own type, so passing the wrong
     * object for an index fails with ClassCastException on the first run. Case 22 takes it from
     * the invoke or A0D argument instead of copying it from the template.
     */
    public Object obj;

    /**
     * Only case 22 uses this constructor; its obj is assigned afterwards by A0D or invoke.
     */
    public CoroutineStateMachine(_0IX<? super CoroutineStateMachine> continuation) {
        super(continuation, 2);
        this.caseIndex = 22;
    }

    /**
     * Builds an instance for index i carrying obj. The shown code passes a null continuation when
     * it creates an instance only to hand it to CoroutineLauncher.
     */
    public CoroutineStateMachine(Object obj, _0IX continuation, int i) {
        super(continuation, 2);
        this.caseIndex = i;
        this.obj = obj;
    }

    /**
     * Runs the body selected by caseIndex, where obj is the value this run was started or resumed
     * with: Unit on the first pass from invoke. Each branch first passes that value to
     * FailureChecker.throwOnFailure. It returns COROUTINE_SUSPENDED when a nested call suspends,
     * the branch's own value when it has one, or Unit after a break out of the switch.
     */
    @Override
    public final Object A0C(Object obj) {
        // Each nested call's return is compared to this by identity to detect suspension.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.caseIndex) {
            case 0:
                // Case 0 calls the invalidation tracker's A05 once with this as continuation. When
                // that call suspends, the resumed pass only checks the result, then breaks to
                // return Unit.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    TriggerBasedInvalidationTracker triggerBasedInvalidationTracker = ((InvalidationHolder) this.obj).tracker;
                    this.label = 1;
                    if (triggerBasedInvalidationTracker.A05(this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                break;
            case 1:
                // Case 1 skips the tracker entirely when the worker status is active and not
                // stopped; only otherwise does it call the tracker's A05, which may suspend. On
                // the skip path label is already 1, but the break returns Unit, so label is not
                // read again.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    InvalidationHolder invalidationHolder = (InvalidationHolder) this.obj;
                    this.label = 1;
                    WorkerStatus workerStatus = invalidationHolder.status;
                    if (workerStatus.isActive() && !workerStatus.isStopped()) {
                        break;
                    }
                    if (invalidationHolder.tracker.A05(this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                break;
            case 2:
                // Case 2 awaits the job link and returns its value, whether the await completes at
                // once or the value arrives on resumption.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    SuspendResultHolder suspendResultHolder = (SuspendResultHolder) this.obj;
                    this.label = 1;
                    // The holder is cast to CoroutineJobLink, so obj must be one.
                    obj = ((CoroutineJobLink) suspendResultHolder).await(this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                return obj;
            case 3:
                // Case 3 runs throwOnFailure outside the try on the first pass, so an incoming
                // failure escapes. On a resumed pass it runs inside the try, so a failure from the
                // worker's A05 reaches the catch instead.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                }
                // Both outcomes end up on the worker's A00. A successful Result goes to A06 and
                // any Throwable goes to A07; the branch itself then returns Unit.
                try {
                    if (this.label != 0) {
                        FailureChecker.throwOnFailure(obj);
                    } else {
                        CoroutineWorker coroutineWorker = (CoroutineWorker) this.obj;
                        this.label = 1;
                        obj = coroutineWorker.A05(this);
                        if (obj == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                    ((CoroutineWorker) this.obj).A00.A06((Result) obj);
                } catch (Throwable th) {
                    ((CoroutineWorker) this.obj).A00.A07(th);
                }
                break;
            case 4:
                // Case 4 starts case 5 with the same holder on IoContext.instance through
                // CoroutineLauncher.async. It resumes with whatever that returns, and its own
                // result is Unit.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    Object fileHolder = this.obj;
                    this.label = 1;
                    DispatcherHolder dispatcherHolder = IoContext.INSTANCE;
                    obj = CoroutineLauncher.async(this, IoContext.instance, new CoroutineStateMachine(fileHolder, (_0IX) null, 5));
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                break;
            case 5:
                // Case 5 never suspends. File.mkdirs returns true only when it created the
                // directory. If the directory already exists, the branch skips both the relocation
                // and the cleanup launch and returns false.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    boolean created = ((TempFileHolder) this.obj).targetFile.mkdirs();
                    if (created) {
                        TempFileHolder tempFileHolder = (TempFileHolder) this.obj;
                        FileLockRegistry fileLockRegistry = tempFileHolder.database;
                        File file = tempFileHolder.targetFile;
                        // The registry lock is held while rootDir is set and entries are
                        // relocated, so any other code taking the same lock sees both steps
                        // together. The unlock is in finally, so a throwing relocateEntry does not
                        // leave the lock held.
                        fileLockRegistry.lock.lock();
                        try {
                            fileLockRegistry.rootDir = file;
                            Iterator it = AtomicFactory.iteratorOf(fileLockRegistry.entries);
                            // index counts entries in iteration order from 0 and is passed with
                            // each entry; for example, the third entry gets 2.
                            int index = 0;
                            while (it.hasNext()) {
                                FileLockRegistry.relocateEntry((FileEntry) it.next(), file, index);
                                index++;
                            }
                        } finally {
                            fileLockRegistry.lock.unlock();
                        }
                        TempFileHolder launchHolder = (TempFileHolder) this.obj;
                        CoroutineScopeHolder scope = launchHolder.scope;
                        DispatcherHolder dispatcherHolder = IoContext.INSTANCE;
                        // After relocation, case 6 is launched in the holder's scope on
                        // IoContext.instance. Case 5 does not wait for it before returning true.
                        CoroutineLauncher.launch(AppConstants.DEFAULT_ID, IoContext.instance, new CoroutineStateMachine(launchHolder, (_0IX) null, 6), scope);
                    }
                    return Boolean.valueOf(created);
                }
                // Case 5 never sets label, so a nonzero value is rejected here.
                throw StringUtils.illegalState();
            case 6:
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    // Case 6 deletes everything in the holder's directory except the entry whose
                    // name equals the holder's name. File.listFiles returns null when the path is
                    // not a listable directory, and in that case nothing is deleted.
                    File[] files = ((TempFileHolder) this.obj).directory.listFiles();
                    if (files != null) {
                        TempFileHolder tempFileHolder = (TempFileHolder) this.obj;
                        // Candidates are gathered into a list before any deletion starts.
                        ArrayList staleFiles = CompatUtils.newArrayList();
                        for (File candidate : files) {
                            if (!Preconditions2.areEqual(candidate.getName(), tempFileHolder.name)) {
                                staleFiles.add(candidate);
                            }
                        }
                        Iterator iterator = staleFiles.iterator();
                        while (iterator.hasNext()) {
                            File staleFile = (File) iterator.next();
                            Preconditions2.checkNotNull(staleFile);
                            Preconditions2.checkAccess(staleFile, 0);
                            // Each candidate is walked with FileWalker and every visited file is
                            // deleted. A delete that fails while the file still exists clears
                            // deletedAll, but the walk continues.
                            FileWalker fileWalker = new FileWalker(new FileWalkState(staleFile));
                            boolean deletedAll = true;
                            while (fileWalker.hasNext()) {
                                File walked = fileWalker.next();
                                if (!walked.delete() && walked.exists()) {
                                    deletedAll = false;
                                }
                            }
                        }
                    }
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 7:
                // Case 7 releases the view manager's lifecycle manager without suspending.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    ((OCHeroVideoPlayerViewManager) this.obj).lifecycleManager.release();
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 8:
                // Case 8 hands itself as continuation to consumeCommands. It returns Unit once
                // that call finishes, either at once or after resuming.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    OCHeroMediaControlsContainerView oCHeroMediaControlsContainerView = (OCHeroMediaControlsContainerView) this.obj;
                    this.label = 1;
                    if (OCHeroMediaControlsContainerView.consumeCommands(oCHeroMediaControlsContainerView, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                break;
            case 9:
                // Case 9 builds a RequestStreamJob for the stream's React context, marks it active
                // before start, and returns Unit without waiting for the job.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    RequestStream requestStream = (RequestStream) this.obj;
                    RequestStreamJob requestStreamJob = new RequestStreamJob(requestStream.reactContext, new RequestStreamCallback(requestStream));
                    requestStreamJob.active = true;
                    requestStreamJob.start();
                    return Unit.INSTANCE;
                }
                throw StringUtils.illegalState();
            case 10:
                // Case 10 returns the result of fetchAuthInfo for the stream, passing
                // COROUTINE_SUSPENDED through if that call suspends.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    RequestStream stream = (RequestStream) this.obj;
                    this.label = 1;
                    obj = RequestStream.fetchAuthInfo(stream, this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                return obj;
            case 11:
                // Cases 11 and 12 wrap the provider with AccountAuthProviderFactory.forAccount.
                // They return the user id and the UAT token respectively as the lambda's result.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    AccountAuthProvider accountAuthProvider = (AccountAuthProvider) this.obj;
                    this.label = 1;
                    obj = AccountAuthProviderFactory.forAccount(accountAuthProvider).getUserId(this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                return obj;
            case 12:
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    AccountAuthProvider accountAuthProvider = (AccountAuthProvider) this.obj;
                    this.label = 1;
                    obj = AccountAuthProviderFactory.forAccount(accountAuthProvider).getUatToken(this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                return obj;
            case 13:
                // Cases 13 and 14 reset or release the held recorder without suspending. Running
                // A0C again on the same instance throws.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    ((MediaRecorderHolder) this.obj).recorder.reset();
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 14:
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    ((MediaRecorderHolder) this.obj).recorder.release();
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 15:
                // Case 15 registers the token-change broadcast receiver and the linked-account
                // listener. All of this happens inside the provider's lock, so both fields are
                // assigned and registered as one step for other holders of that lock.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.obj;
                    synchronized (accountAuthProviderImpl.lock) {
                        AccountTokenReceiver accountTokenReceiver = new AccountTokenReceiver(accountAuthProviderImpl, 4);
                        accountAuthProviderImpl.receiver = accountTokenReceiver;
                        int sdkInt = Build.VERSION.SDK_INT;
                        Context context = accountAuthProviderImpl.context;
                        // From API 33 the three-argument registerReceiver with a flags value is
                        // used, since Android then expects receivers to state their export status.
                        // Older versions use the two-argument form.
                        if (sdkInt >= 33) {
                            context.registerReceiver(accountTokenReceiver, new IntentFilter("com.lorletix.horizon.ACCESS_TOKEN_CHANGED"), 2);
                        } else {
                            context.registerReceiver(accountTokenReceiver, new IntentFilter("com.lorletix.horizon.ACCESS_TOKEN_CHANGED"));
                        }
                        // The listener is built from a single LinkedAccountScopeModule. It gets an
                        // EnforcementScope named FamilyIntentScope that uses the shared delegating
                        // policy, the reporter and the shared scope.
                        ScopeModule[] modules = Arrays.copyOf(new ScopeModule[]{new LinkedAccountScopeModule(accountAuthProviderImpl)}, 1);
                        ReportingEnforcementGroupB listener = new ReportingEnforcementGroupB(modules);
                        EnforcementPolicy enforcementPolicy = ReportingEnforcementGroupB.delegatingEnforcement;
                        LocalReporter reportingMode = ReportingEnforcementGroupB.reporter;
                        SignatureAllowlist scopeReporter = ScopedEnforcement.getSharedScope();
                        listener.scope = new EnforcementScope(enforcementPolicy, reportingMode, scopeReporter, "FamilyIntentScope", false);
                        accountAuthProviderImpl.listener = listener;
                        // ConfigRegistry.init runs after the listener field is set and before that
                        // field is read back and registered.
                        ConfigRegistry.init();
                        ReportingEnforcementGroupB reportingEnforcementGroupB = accountAuthProviderImpl.listener;
                        // A null listener here aborts with an uninitialized-property error naming
                        // the field, instead of registering null.
                        if (reportingEnforcementGroupB == null) {
                            Preconditions2.throwUninitialized("linkedAccountRemovedListener");
                            throw ErrorFactory.createAndThrow();
                        }
                        ReceiverRegistrar.register(context, reportingEnforcementGroupB);
                    }
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 16:
                // Cases 16 and 17 refresh the DSAT or UAT token through the provider returned by
                // forAccount. The refreshed value is discarded and the branch returns Unit.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    this.label = 1;
                    if (AccountAuthProviderFactory.forAccount(this.obj).refreshDsatToken(this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                break;
            case 17:
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    this.label = 1;
                    if (AccountAuthProviderFactory.forAccount(this.obj).refreshUatToken(this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                break;
            case 18:
                // Case 18 logs GALLERY_WORK_STARTED only on the first pass. Every logger use is
                // null-checked because deletionEventLogger may yield null.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    GalleryTelemetryLogger galleryTelemetryLogger = (GalleryTelemetryLogger) ((GalleryMaintenanceWorker) this.obj).deletionEventLogger.getValue();
                    if (galleryTelemetryLogger != null) {
                        Integer defaultId = AppConstants.DEFAULT_ID;
                        galleryTelemetryLogger.logEvent(defaultId, defaultId, "GALLERY_WORK_STARTED", null, null, null);
                    }
                }
                // The try covers both the first call and the resumed result, so a failure from
                // processPendingDeletions reaches the retry handling below.
                try {
                    if (this.label == 0) {
                        GalleryMaintenanceWorker galleryMaintenanceWorker = (GalleryMaintenanceWorker) this.obj;
                        this.label = 1;
                        if (GalleryMaintenanceWorker.processPendingDeletions(galleryMaintenanceWorker, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    } else {
                        FailureChecker.throwOnFailure(obj);
                    }
                    // Reached on success, either directly or after resumption; it logs completion
                    // and returns Success.
                    GalleryTelemetryLogger completedLogger = (GalleryTelemetryLogger) ((GalleryMaintenanceWorker) this.obj).deletionEventLogger.getValue();
                    if (completedLogger != null) {
                        Integer defaultId = AppConstants.DEFAULT_ID;
                        completedLogger.logEvent(defaultId, defaultId, "GALLERY_WORK_COMPLETED", null, null, null);
                    }
                    return new Success();
                } catch (Exception e) {
                    // Only Exception is caught, so an Error propagates. The attempt count is read
                    // from this.obj cast to WorkerParams, while other lines cast it to
                    // GalleryMaintenanceWorker, so obj must satisfy both casts.
                    Log.e("GalleryMaintenanceWorker", LogUtils.formatMessage("Gallery maintenance work failed (attempt: ", ')', ((WorkerParams) this.obj).retryInfo.attemptCount), e);
                    WorkerParams workerParams = (WorkerParams) this.obj;
                    // Retries while fewer than three attempts are recorded: attemptCount 0, 1 or 2
                    // returns RetryWorkerResult, while 3 or more logs the max-retries message and
                    // returns Failure. Both paths log GALLERY_WORK_COMPLETED with the exception
                    // message.
                    if (workerParams.retryInfo.attemptCount < 3) {
                        GalleryTelemetryLogger retryLogger = (GalleryTelemetryLogger) ((GalleryMaintenanceWorker) this.obj).deletionEventLogger.getValue();
                        if (retryLogger != null) {
                            Integer defaultId = AppConstants.DEFAULT_ID;
                            retryLogger.logEventWithMessage(defaultId, defaultId, "GALLERY_WORK_COMPLETED", e.getMessage(), null, null, null);
                        }
                        return new RetryWorkerResult(0);
                    }
                    Log.e("GalleryMaintenanceWorker", "Max retries reached, marking as failure");
                    GalleryTelemetryLogger failureLogger = (GalleryTelemetryLogger) ((GalleryMaintenanceWorker) this.obj).deletionEventLogger.getValue();
                    if (failureLogger != null) {
                        Integer defaultId = AppConstants.DEFAULT_ID;
                        failureLogger.logEventWithMessage(defaultId, defaultId, "GALLERY_WORK_COMPLETED", e.getMessage(), null, null, null);
                    }
                    return new Failure();
                }
            case 19:
                // Case 19 logs a snapshot of the media inventory. If the telemetry logger cannot
                // be built, it logs a warning and returns Unit without querying the database.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    GalleryTelemetryLogger inventoryLogger;
                    try {
                        Context activityContext = Preconditions2.requireContext((HzOSGalleryActivity) this.obj);
                        inventoryLogger = new GalleryTelemetryLogger(activityContext);
                    } catch (Exception e) {
                        Log.w("HzOSGalleryActivity", "Failed to initialize GalleryTelemetryLogger", e);
                        return Unit.INSTANCE;
                    }
                    // The statistics are read through the gallery database's MediaCacheDao
                    // connection with no suspension check, so this whole pass finishes in one
                    // call.
                    MediaCacheStats cacheStats = (MediaCacheStats) DBUtil__DBUtil_androidKt.A01(GalleryDatabase.factory.getDatabase(Preconditions2.requireContext((Context) this.obj)).getMediaCacheDao().db, DatabaseQueryDispatcher.of(14));
                    Integer inventorySource = AppConstants.INVENTORY_SOURCE;
                    // Every count is converted to a String and sent with trigger sync_completed
                    // under INVENTORY_SOURCE and INVENTORY_TYPE.
                    inventoryLogger.logEvent(inventorySource, AppConstants.INVENTORY_TYPE, "GALLERY_MEDIA_INVENTORY", null, null, MapFactory.mapOf(Pair2.of("trigger", "sync_completed"), Pair2.of("total_count", String.valueOf(cacheStats.totalCount)), Pair2.of("local_only_count", String.valueOf(cacheStats.localOnlyCount)), Pair2.of("cloud_only_count", String.valueOf(cacheStats.cloudOnlyCount)), Pair2.of("synced_count", String.valueOf(cacheStats.syncedCount)), Pair2.of("orphan_count", String.valueOf(cacheStats.orphanCount)), Pair2.of("image_count", String.valueOf(cacheStats.imageCount)), Pair2.of("video_count", String.valueOf(cacheStats.videoCount))));
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 20:
                // Case 20 fetches the default token and ignores its value. Success and an
                // Exception alike fall through to the shared counter.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                }
                try {
                    if (this.label != 0) {
                        FailureChecker.throwOnFailure(obj);
                    } else {
                        AccessTokenCache accessTokenCache = AccessTokenCache.instance;
                        AccountAuthProvider accountAuthProvider = (AccountAuthProvider) this.obj;
                        this.label = 1;
                        if (accountAuthProvider.fetchDefaultToken(this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                } catch (Exception e) {
                    // A failed fetch still counts toward completion below.
                }
                // Cases 20 and 21 each add one to AccessTokenCache.counter when they end. Starting
                // from 0, whichever finishes first sees 1 and leaves completion alone; the second
                // sees 2 and completes it, so completion follows both branches.
                if (AccessTokenCache.counter.incrementAndGet() >= 2) {
                    AccessTokenCache.completion.complete(Unit.INSTANCE);
                }
                break;
            case 21:
                // Case 21 stores the fetched token in AccessTokenCache.cachedToken, or null if the
                // fetch throws an Exception, and then counts itself done.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                }
                try {
                    if (this.label != 0) {
                        FailureChecker.throwOnFailure(obj);
                    } else {
                        AccessTokenCache accessTokenCache = AccessTokenCache.instance;
                        AccountAuthProvider accountAuthProvider = (AccountAuthProvider) this.obj;
                        this.label = 1;
                        obj = accountAuthProvider.fetchToken(null, this);
                        if (obj == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                    // The result is cast to String. A non-String value would throw
                    // ClassCastException, which the catch below turns into a null token.
                    AccessTokenCache.cachedToken = (String) obj;
                } catch (Exception e) {
                    AccessTokenCache.cachedToken = null;
                }
                if (AccessTokenCache.counter.incrementAndGet() >= 2) {
                    AccessTokenCache.completion.complete(Unit.INSTANCE);
                }
                break;
            case 22:
                // Case 22 reads obj as the scope before checking label. It resolves the account
                // auth provider once and launches cases 20 and 21 in that scope with the same
                // provider, without waiting for either.
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.obj;
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    Object authProvider = StringUtils.resolve(ServiceKeys.ACCOUNT_AUTH_PROVIDER);
                    CoroutineStateMachine coroutineStateMachine = new CoroutineStateMachine(authProvider, (_0IX) null, 20);
                    EmptyContext emptyContext = EmptyContext.EMPTY;
                    Integer defaultId = AppConstants.DEFAULT_ID;
                    CoroutineLauncher.launch(defaultId, emptyContext, coroutineStateMachine, coroutineScopeHolder);
                    CoroutineLauncher.launch(defaultId, emptyContext, new CoroutineStateMachine(authProvider, (_0IX) null, 21), coroutineScopeHolder);
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 23:
                // Case 23 waits in withTimeout with a 30000 ms limit, matching the log text, then
                // uses the token cached by case 21. A timeout or a null token returns null, so no
                // scrub session is created.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                }
                String accessToken;
                try {
                    if (this.label != 0) {
                        FailureChecker.throwOnFailure(obj);
                    } else {
                        TimeoutMarker timeoutMarker = new TimeoutMarker(null, 2);
                        this.label = 1;
                        if (TimeoutRunner.withTimeout(this, timeoutMarker, 30000L) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                    accessToken = AccessTokenCache.cachedToken;
                    if (accessToken == null) {
                        return null;
                    }
                } catch (TimeoutCancellationException e) {
                    Log.w("GalleryScrubbing", "Access token init timed out after 30000ms");
                    return null;
                }
                Context workerContext = ((WorkerParams) this.obj).context;
                Preconditions2.checkContext(workerContext);
                GalleryScrubSession galleryScrubSession = new GalleryScrubSession(workerContext, (GalleryTelemetryLogger) ((GalleryScrubSyncWorker) this.obj).analyticsLoggerLazy.getValue());
                // The start time is the database value minus 172800000, clamped at 0 before
                // normalizeTimestamp. A stored value of 100000000 gives max(0, -72800000) = 0,
                // while 500000000 gives 327200000.
                long sinceTimestamp = AtomicFactory.normalizeTimestamp(Math.max(0L, AtomicFactory.toLong((Number) DBUtil__DBUtil_androidKt.A02(galleryScrubSession.dbHolder.database, DatabaseQueryDispatcher.of(22), true, false)) - 172800000L));
                ArrayList scrubItems = CompatUtils.newArrayList();
                String pageToken = null;
                // Pages are fetched synchronously and appended in order, each response's token
                // feeding the next request. The loop ends only when fetchpage returns a null token
                // or throws.
                while (true) {
                    Pair2 page = GalleryScrubSession.fetchpage(galleryScrubSession, sinceTimestamp, accessToken, pageToken);
                    Collection items = (Collection) page.first;
                    pageToken = (String) page.second;
                    scrubItems.addAll(items);
                    if (pageToken == null) {
                        return new ScrubResult(galleryScrubSession, scrubItems, accessToken);
                    }
                }
            case 24:
                // Cases 24 and 25 both call the held Function1 once with _0Ae.A00. Case 24 checks
                // label before throwOnFailure and case 25 after, with the same outcome.
                if (this.label != 0) {
                    throw StringUtils.illegalState();
                }
                FailureChecker.throwOnFailure(obj);
                ((Function1) this.obj).invoke(_0Ae.A00);
                break;
            case 25:
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    ((Function1) this.obj).invoke(_0Ae.A00);
                } else {
                    throw StringUtils.illegalState();
                }
                break;
            case 26:
                // Case 26 runs an AccountAuthTask for the module's provider through
                // CoroutineRunner.run, using a ScopedCoroutineHandler that wraps this lambda and
                // its context. A suspended run returns COROUTINE_SUSPENDED, and the later resume
                // returns Unit.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    AccountAuthProvider accountAuthProvider = ((AccountAuthModule) this.obj).provider;
                    this.label = 1;
                    // The provider is cast to AccountAuthProviderImpl, so the module must hold
                    // that implementation.
                    AccountAuthTask accountAuthTask = new AccountAuthTask((AccountAuthProviderImpl) accountAuthProvider, null);
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CoroutineJobLink.updater;
                    CoroutineContextHolder coroutineContextHolder = _context;
                    Preconditions2.checkNotNull(coroutineContextHolder);
                    ScopedCoroutineHandler scopedCoroutineHandler = new ScopedCoroutineHandler(this, coroutineContextHolder);
                    if (CoroutineRunner.run(scopedCoroutineHandler, accountAuthTask, scopedCoroutineHandler) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    FailureChecker.throwOnFailure(obj);
                }
                break;
            case 27:
                // Case 27 sets up the control bar and modal-closed IPC managers on the same
                // activity and returns Unit. Each manager is passed to Systrace.A03 with its own
                // section label.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    ReactActivity reactActivity = (ReactActivity) this.obj;
                    Systrace.A03(new ControlBarIpcManager(reactActivity), "ReactActivity.onCreate.initControlBarIPCManager");
                    ReactActivity modalActivity = (ReactActivity) this.obj;
                    Systrace.A03(new ModalClosedIpcManager(modalActivity), "ReactActivity.onCreate.initModalClosedIPCManager");
                    return Unit.INSTANCE;
                }
                throw StringUtils.illegalState();
            case 28:
                // Case 28 touches the e2e system property before running the test runner on the
                // active host with the resolved config; case 29 touches it only after the run.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    SystemPropertyUtils.touch("persist.ovr.e2e.running");
                    ConfigProvider configProvider = (ConfigProvider) StringUtils.resolve(ServiceKeys.CONFIG_PROVIDER);
                    new RunOptions(0);
                    E2eTestRunner.INSTANCE.run((Context) this.obj, ActiveHostHolder.activeHost, configProvider);
                    return Unit.INSTANCE;
                }
                throw StringUtils.illegalState();
            case 29:
                // Case 29 checks context access first. It sets the device flag to false only when
                // an on-demand token is available, then resolves the config and runs the tests.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    E2eTestRunner e2eTestRunner = E2eTestRunner.INSTANCE;
                    Context testContext = (Context) this.obj;
                    Preconditions2.checkAccess(testContext, 0);
                    if (BooleanUtils.isOnDemandTokenAvailable()) {
                        DeviceFlagSetter.set(testContext, false);
                    } else {
                        StringUtils.resolve(ServiceKeys.DEVICE_FLAG_SETTER);
                    }
                    ConfigProvider runConfig = (ConfigProvider) StringUtils.resolve(ServiceKeys.CONFIG_PROVIDER);
                    new RunOptions(0);
                    e2eTestRunner.run((Context) this.obj, ActiveHostHolder.activeHost, runConfig);
                    SystemPropertyUtils.touch("persist.ovr.e2e.running");
                    return Unit.INSTANCE;
                }
                throw StringUtils.illegalState();
            case 30:
                // Case 30 binds the camera bar client with its own context. An Exception from
                // bind, immediate or on resumption, is logged and swallowed, so the branch still
                // returns Unit.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                }
                try {
                    if (this.label != 0) {
                        FailureChecker.throwOnFailure(obj);
                    } else {
                        CameraBarLaunchClient cameraBarLaunchClient = (CameraBarLaunchClient) this.obj;
                        Context clientContext = cameraBarLaunchClient.context;
                        this.label = 1;
                        if (cameraBarLaunchClient.bind(clientContext, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                } catch (Exception e) {
                    Log.e("CameraBarLaunchClient", "Failed to bind to CameraBarLaunchService", e);
                }
                break;
            default:
                // The default branch handles index 31, which A0D and invoke assign to any index
                // outside 0 to 30. It flushes pending counters: under flushLock every entry with a
                // positive value is reset to 0 and its key persisted, and then flushLock is set to
                // false.
                if (this.label == 0) {
                    FailureChecker.throwOnFailure(obj);
                    DataStorage dataStorage = (DataStorage) this.obj;
                    Unit result = null;
                    synchronized (dataStorage.flushLock) {
                        Map map = dataStorage.pending;
                        // Positive entries are copied out before any value changes. For example,
                        // pending {a=3, b=0} copies only a, so a is set to 0 and persisted while b
                        // is left as it is.
                        LinkedHashMap positiveEntries = CompatUtils.newLinkedHashMap();
                        Iterator entries = CollectionUtils.iterate(map);
                        while (entries.hasNext()) {
                            Map.Entry entry = AtomicFactory.nextEntry(entries);
                            if (StringUtils.valueInt(entry) > 0) {
                                StringUtils.putEntry(positiveEntries, entry);
                            }
                        }
                        Iterator positiveIterator = StringUtils.entryIterator(positiveEntries);
                        while (positiveIterator.hasNext()) {
                            Map.Entry positiveEntry = AtomicFactory.nextEntry(positiveIterator);
                            // The key is cast to AnimatedValue for persist, so every positive key
                            // in pending must be one.
                            map.put(positiveEntry.getKey(), new Integer(0));
                            dataStorage.persist((AnimatedValue) positiveEntry.getKey());
                        }
                        dataStorage.flushLock.set(false);
                        result = Unit.INSTANCE;
                    }
                    // After the lock is released, pending is scanned again without it, and any
                    // entry positive at that point makes flushAll run. In the example above, if b
                    // has risen to 1 by this scan, flushAll is called.
                    DataStorage storage = (DataStorage) this.obj;
                    Map pendingMap = storage.pending;
                    LinkedHashMap remaining = CompatUtils.newLinkedHashMap();
                    Iterator pendingIterator = CollectionUtils.iterate(pendingMap);
                    while (pendingIterator.hasNext()) {
                        Map.Entry pendingEntry = AtomicFactory.nextEntry(pendingIterator);
                        if (StringUtils.valueInt(pendingEntry) > 0) {
                            StringUtils.putEntry(remaining, pendingEntry);
                        }
                    }
                    if (remaining.size() > 0) {
                        DataStorage.flushAll(storage);
                    }
                    return result;
                } else {
                    throw StringUtils.illegalState();
                }
        }
        // Cases that break out of the switch end here with Unit.
        return Unit.INSTANCE;
    }

    /**
     * Creates a fresh instance for the same index, bound to continuation and copying this.obj, so
     * one template can start many runs without sharing label. Case 22 takes the obj argument as
     * its payload instead, and any index outside 0 to 30 becomes 31.
     */
    @Override
    public final _0IX<Unit> A0D(Object obj, _0IX<?> continuation) {
        switch (this.caseIndex) {
            case 0:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 0);
            case 1:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 1);
            case 2:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 2);
            case 3:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 3);
            case 4:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 4);
            case 5:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 5);
            case 6:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 6);
            case 7:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 7);
            case 8:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 8);
            case 9:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 9);
            case 10:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 10);
            case 11:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 11);
            case 12:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 12);
            case 13:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 13);
            case 14:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 14);
            case 15:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 15);
            case 16:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 16);
            case 17:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 17);
            case 18:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 18);
            case 19:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 19);
            case 20:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 20);
            case 21:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 21);
            case 22:
                CoroutineStateMachine coroutineStateMachine = new CoroutineStateMachine((_0IX) continuation);
                coroutineStateMachine.obj = obj;
                return (_0IX<Unit>) (_0IX) coroutineStateMachine;
            case 23:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 23);
            case 24:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 24);
            case 25:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 25);
            case 26:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 26);
            case 27:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 27);
            case 28:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 28);
            case 29:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 29);
            case 30:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 30);
            default:
                return (_0IX<Unit>) (_0IX) new CoroutineStateMachine(this.obj, continuation, 31);
        }
    }

    /**
     * Builds the instance as A0D does, then starts it right away with Unit as the resume value.
     * The return is either COROUTINE_SUSPENDED or the branch's result. For case 22 the first
     * argument becomes obj, so it must be the CoroutineScopeHolder the branch launches into.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.caseIndex) {
            case 0:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 0).A0C(Unit.INSTANCE);
            case 1:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 1).A0C(Unit.INSTANCE);
            case 2:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 2).A0C(Unit.INSTANCE);
            case 3:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 3).A0C(Unit.INSTANCE);
            case 4:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 4).A0C(Unit.INSTANCE);
            case 5:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 5).A0C(Unit.INSTANCE);
            case 6:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 6).A0C(Unit.INSTANCE);
            case 7:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 7).A0C(Unit.INSTANCE);
            case 8:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 8).A0C(Unit.INSTANCE);
            case 9:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 9).A0C(Unit.INSTANCE);
            case 10:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 10).A0C(Unit.INSTANCE);
            case 11:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 11).A0C(Unit.INSTANCE);
            case 12:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 12).A0C(Unit.INSTANCE);
            case 13:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 13).A0C(Unit.INSTANCE);
            case 14:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 14).A0C(Unit.INSTANCE);
            case 15:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 15).A0C(Unit.INSTANCE);
            case 16:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 16).A0C(Unit.INSTANCE);
            case 17:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 17).A0C(Unit.INSTANCE);
            case 18:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 18).A0C(Unit.INSTANCE);
            case 19:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 19).A0C(Unit.INSTANCE);
            case 20:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 20).A0C(Unit.INSTANCE);
            case 21:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 21).A0C(Unit.INSTANCE);
            case 22:
                CoroutineStateMachine stateMachine = new CoroutineStateMachine((_0IX) continuation);
                stateMachine.obj = obj;
                return stateMachine.A0C(Unit.INSTANCE);
            case 23:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 23).A0C(Unit.INSTANCE);
            case 24:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 24).A0C(Unit.INSTANCE);
            case 25:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 25).A0C(Unit.INSTANCE);
            case 26:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 26).A0C(Unit.INSTANCE);
            case 27:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 27).A0C(Unit.INSTANCE);
            case 28:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 28).A0C(Unit.INSTANCE);
            case 29:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 29).A0C(Unit.INSTANCE);
            case 30:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 30).A0C(Unit.INSTANCE);
            default:
                return new CoroutineStateMachine(this.obj, (_0IX) continuation, 31).A0C(Unit.INSTANCE);
        }
    }
}
