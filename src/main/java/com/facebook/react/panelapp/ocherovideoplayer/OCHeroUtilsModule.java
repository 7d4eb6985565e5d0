/*
 * Bridges JS calls to the hero video player's prefetch and warmup paths. Each ReactMethod builds a
 * VideoSource from an id and a URL, takes a ViewFactoryProvider from managerLazy, and then
 * prefetches, warms up, or does both in that order. requestWarmup packages the source as a WARM_UP
 * request and runs it through a chain of skip checks gated by HeroPlayerSetting. It posts the
 * warmup to the manager's handler only when no check applies, and otherwise logs why it was
 * skipped. The main constructor also writes static flags in PlaybackFlags and DebugConfig from its
 * enabled argument.
 */
package com.facebook.react.panelapp.ocherovideoplayer;

import app.core.AppConstants;
import app.core.BaseModule;
import app.core.BooleanUtils;
import app.core.Checks;
import app.core.CompatUtils;
import app.core.ConstructorDefaults;
import app.core.DebugConfig;
import app.core.EmptySets;
import app.core.EventSource;
import app.core.FeatureFlagKey;
import app.core.LazyFactory;
import app.core.LazyInitializer;
import app.core.LazyPropertyFactory;
import app.core.PlaybackFlags;
import app.core.PlaybackWarmupManager;
import app.core.PlayerPool;
import app.core.PlayerProvider;
import app.core.PreloadChecker;
import app.core.Prefetcher;
import app.core.Priority;
import app.core.ReactContext2;
import app.core.RequestType;
import app.core.Scheduler;
import app.core.StringUtils;
import app.core.TrackingEvent;
import app.core.VideoRequest;
import app.core.VideoSource;
import app.core.VideoSourceParams;
import app.core.ViewFactoryProvider;
import app.core.WarmupOptions;
import app.core.WarmupRequest;
import app.core.WarmupRunnable;
import app.core.WarmupTimeTracker;

import android.os.Trace;
import android.util.Pair;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.video.heroplayer.ipc.AudioFocusLossSettings;
import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

import java.util.ArrayList;
import java.util.Set;

@ReactModule(name = "OCHeroUtilsModule", canOverrideExistingModule = true)
public final class OCHeroUtilsModule extends BaseModule implements TurboModule {
  /**
   * managerLazy is read and cast to ViewFactoryProvider by every ReactMethod here, so it must
   * yield that type.
   */
  public EventSource managerLazy;
  public EventSource prefetchLazy;
  public EventSource warmupLazy;
  public PlayerProvider<?> playerProvider;
  public Set<String> featureSet;
  public ReactContext2 reactContext;
  /**
   * isEnabled and isDebug both end up equal to the enabled constructor argument.
   */
  public boolean isEnabled;
  public boolean isDebug;

  // Each bit set in the mask selects the default value for the matching argument.
  public OCHeroUtilsModule(ReactContext2 reactContext, PlayerProvider playerProvider, boolean enabled, Set featureSet, int mask, ConstructorDefaults marker) {
    // For example, mask 6 sets bits 2 and 4, which gives a null provider and enabled=false while
    // keeping the passed featureSet.
    this(reactContext,
        (mask & 2) != 0 ? null : playerProvider,
        (mask & 4) != 0 ? false : enabled,
        (mask & 8) != 0 ? EmptySets.EMPTY : featureSet);
  }

  /**
   * Only calls super, so every field keeps its default value of null or false.
   */
  public OCHeroUtilsModule(ReactContext2 reactContext) {
    super(reactContext);
  }

  public OCHeroUtilsModule(ReactContext2 reactContext, PlayerProvider<?> playerProvider, boolean enabled, Set<String> featureSet) {
    super(reactContext);
    Checks.checkArgsNotNull(reactContext, 0, featureSet);
    this.reactContext = reactContext;
    this.playerProvider = playerProvider;
    this.featureSet = featureSet;
    boolean debug = false;
    this.isEnabled = BooleanUtils.intToBoolean(enabled ? 1 : 0);
    if (enabled) {
      debug = true;
    }
    this.isDebug = debug;
    // A disabled module turns PlaybackFlags off, but an enabled one never turns it back on, so one
    // disabled construction keeps it off for the rest of the process.
    if (!this.isEnabled) {
      PlaybackFlags.enabled = false;
    }
    // These are static fields, so the most recently constructed module sets them for all callers.
    DebugConfig.enabled = this.isEnabled;
    DebugConfig.verbose = this.isDebug;
    this.managerLazy = new LazyPropertyFactory<>(new LazyInitializer(this, 49));
    Integer lazyMode = AppConstants.NULL_ID;
    this.prefetchLazy = LazyFactory.createLazy(lazyMode, new LazyInitializer(this, 48));
    this.warmupLazy = LazyFactory.lazyWithArg(lazyMode, this, 0);
  }

  public static final void requestWarmup(VideoSource videoSource, ViewFactoryProvider viewFactoryProvider) {
    Checks.checkArgNotNull(videoSource, 1);
    RequestType requestType = RequestType.WARM_UP;
    WarmupOptions warmupOptions = new WarmupOptions(0);
    AudioFocusLossSettings audioFocusLossSettings = new AudioFocusLossSettings();
    ArrayList arrayList = CompatUtils.newArrayList();
    ArrayList arrayList2 = CompatUtils.newArrayList();
    ArrayList arrayList3 = CompatUtils.newArrayList();
    // The request is tagged RL_RN_HERO, with empty lists and the -1 and false defaults. Only the
    // source and the WARM_UP type come from the caller.
    VideoRequest videoRequest = new VideoRequest(null, audioFocusLossSettings, requestType, warmupOptions, videoSource, "RL_RN_HERO", "", arrayList2, arrayList, arrayList3, 0, -1, -1, false, false);
    Priority priority = Priority.UNSPECIFIED;
    WarmupRequest warmupRequest = new WarmupRequest(videoRequest, priority);
    PlaybackWarmupManager playbackWarmupManager = viewFactoryProvider.warmupManager;
    // The try/finally keeps beginSection and endSection paired on this thread, whether the method
    // returns early after posting or throws.
    Trace.beginSection("PlaybackWarmupManager.requestWarmup");
    try {
      VideoRequest request = warmupRequest.request;
      VideoSource source = request.videoSource;
      String videoId = source.id;
      Pair<Boolean, String> validity = source.validate();
      HeroPlayerSetting heroPlayerSetting = playbackWarmupManager.setting;
      Number skipReason;
      // Checks run in a fixed order and the first match wins. Each later check runs only if every
      // earlier one passed.
      if (heroPlayerSetting.preventWarmupInvalidSource && !StringUtils.isFirstTrue(validity)) {
        skipReason = AppConstants.INVALID_SOURCE;
      } else if (videoId == null) {
        skipReason = AppConstants.NULL_ID;
      } else if (heroPlayerSetting.gen.enable_early_warmup_return && !videoId.isEmpty()
          && playbackWarmupManager.sourceValidator.isSkippable(videoId, request.options)) {
        skipReason = AppConstants.EARLY_RETURN;
      } else {
        PreloadChecker preloadChecker = playbackWarmupManager.preloadChecker;
        if (preloadChecker != null && heroPlayerSetting.gen.skip_warmup_when_preloaded
            && preloadChecker.isPreloaded(request)) {
          skipReason = AppConstants.PRELOADED;
        } else {
          PlayerPool playerPool;
          // playerPool is assigned only when pool dedup is enabled. This lookup key uses the
          // pool's own setting, while the in-flight and scheduler checks below build their key
          // from the manager's setting.
          if (heroPlayerSetting.gen.enable_warmup_dedup_in_pool
              && PlayerPool.find(playerPool = playbackWarmupManager.playerPool,
                  PlayerPool.buildKey(request, playerPool.setting)) != null) {
            skipReason = AppConstants.IN_WARMUP_POOL;
          } else {
            String key = PlayerPool.buildKey(request, heroPlayerSetting);
            if (!heroPlayerSetting.gen.enable_warmup_dedup_in_flight
                || !playbackWarmupManager.playerPool.inFlightKeys.contains(key)) {
              Scheduler scheduler;
              // If the scheduler is null, scheduler dedup cannot apply, and the request is allowed
              // through.
              if (!heroPlayerSetting.gen.enable_warmup_dedup_in_scheduler
                  || (scheduler = playbackWarmupManager.scheduler) == null
                  || !scheduler.pendingRequests.containsKey(key)) {
                if (heroPlayerSetting.gen.enable_warmup_time_tracker) {
                  WarmupTimeTracker.track(TrackingEvent.WARMUP_ISSUED, videoId);
                }
                if (heroPlayerSetting.gen.enable_boost_ongoing_prefetch_priority_warmup) {
                  playbackWarmupManager.prefetchManager.boostPriority(videoId);
                }
                // The warmup runs later on the handler's thread. Returning here means an accepted
                // request is never logged as skipped.
                playbackWarmupManager.handler.post(new WarmupRunnable(playbackWarmupManager, warmupRequest));
                return;
              }
              skipReason = AppConstants.IN_SCHEDULER;
            } else {
              skipReason = AppConstants.IN_FLIGHT;
            }
          }
        }
      }
      String reason;
      // Turns the numeric skip reason into a log label. For example, 4 logs ALREADY_PRELOADED, and
      // any value outside 0 to 7 falls to the default label.
      switch (skipReason.intValue()) {
        case 0:
          reason = "ALLOWED";
          break;
        case 1:
          reason = "INVALID_VIDEO_SOURCE";
          break;
        case 2:
          reason = "NULL_VIDEO_ID";
          break;
        case 3:
          reason = "ALREADY_IN_PLAYER_POOL";
          break;
        case 4:
          reason = "ALREADY_PRELOADED";
          break;
        case 5:
          reason = "DEVICE_UNDER_STRESS";
          break;
        case 6:
          reason = "ALREADY_IN_WARMUP_POOL";
          break;
        case 7:
          reason = "WARMUP_IN_PROGRESS";
          break;
        default:
          reason = "ALREADY_IN_SCHEDULER";
          break;
      }
      StringUtils.logFormat("Skip warmup request: %s, videoId=%s, videoType=%s", "PlaybackWarmupManager",
          new Object[]{reason, videoId, source.videoType});
    } finally {
      Trace.endSection();
    }
  }

  @ReactMethod
  public final void prefetch(String videoId, String videoUrl, Double durationSeconds) {
    Checks.checkArgNotNull(videoId, 0);
    ViewFactoryProvider viewFactoryProvider = (ViewFactoryProvider) this.managerLazy.getValue();
    // The seconds value is truncated and then multiplied by 1000, so 3.7 gives 3000 and null gives
    // the default of 2000.
    int n2 = (durationSeconds != null ? (int) (double) durationSeconds : 2) * 1000;
    Checks.checkArgNotNull(viewFactoryProvider, 0);
    // Only the URL and the id are filled in, with all other fields null or false.
    // prefetchAndWarmup and warmup build the same params, so a change here must be mirrored there.
    VideoSourceParams videoSourceParams = new VideoSourceParams(false, null, null, null, null, videoUrl, null, null, null, videoId, null, null, null, null, null, false);
    VideoSource videoSource = FeatureFlagKey.fromParams(videoSourceParams);
    Prefetcher.prefetch(videoSource, viewFactoryProvider, n2);
  }

  @ReactMethod
  public final void prefetchAndWarmup(String videoId, String videoUrl, Double durationSeconds) {
    Checks.checkArgNotNull(videoId, 0);
    ViewFactoryProvider viewFactoryProvider = (ViewFactoryProvider) this.managerLazy.getValue();
    Checks.checkArgNotNull(viewFactoryProvider, 0);
    VideoSourceParams videoSourceParams = new VideoSourceParams(false, null, null, null, null, videoUrl, null, null, null, videoId, null, null, null, null, null, false);
    VideoSource videoSource = FeatureFlagKey.fromParams(videoSourceParams);
    // Prefetch is issued before warmup, and both use the same VideoSource instance.
    Prefetcher.prefetch(videoSource, viewFactoryProvider, (durationSeconds != null ? (int) (double) durationSeconds : 2) * 1000);
    OCHeroUtilsModule.requestWarmup(videoSource, viewFactoryProvider);
  }

  @ReactMethod
  public final void warmup(String videoId, String videoUrl) {
    Checks.checkArgNotNull(videoId, 0);
    ViewFactoryProvider viewFactoryProvider = (ViewFactoryProvider) this.managerLazy.getValue();
    Checks.checkArgNotNull(viewFactoryProvider, 0);
    VideoSourceParams videoSourceParams = new VideoSourceParams(false, null, null, null, null, videoUrl, null, null, null, videoId, null, null, null, null, null, false);
    VideoSource videoSource = FeatureFlagKey.fromParams(videoSourceParams);
    // Warms up without a prefetch, so the source goes straight into the warmup skip checks.
    OCHeroUtilsModule.requestWarmup(videoSource, viewFactoryProvider);
  }

  @Override
  public final String getName() {
    // Must match the name in the ReactModule annotation above, since the same module is registered
    // under both.
    return "OCHeroUtilsModule";
  }
}
