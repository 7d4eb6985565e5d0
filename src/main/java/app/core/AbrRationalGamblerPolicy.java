/*
 * Picks one format per decision by weighing each candidate's stall risk against its quality
 * reward. chooseFormat walks the formats that fit the viewport. For each one it derives an
 * effective bitrate, then searches for a bandwidth estimate at falling confidence levels. The
 * estimate's shortfall or confidence goes through stallRiskCurve to give a risk, and MOS values go
 * through one of the preloaded curves to give a reward. Candidates within the bucket's max risk
 * are queued, and the head of the queue (by FormatComparator) becomes the decision, with metrics
 * sent to the shared event logger along the way. If nothing qualifies, the lowest-bitrate format
 * is returned instead.
 */
package app.core;

import com.facebook.exoplayer.formatevaluator.configuration.AbrContextAwareConfiguration;
import com.facebook.exoplayer.formatevaluator.configuration.AbrStallRiskConfig;
import com.facebook.video.heroplayer.common.MosScoreCalculation;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Chooses a format by weighing each candidate's stall risk against its quality reward.
 * Candidates whose risk exceeds the bucket's max risk are excluded.
 */
public final class AbrRationalGamblerPolicy implements AbrAlgorithm {

  public final AbrContextAwareConfiguration config;
  public final AbrHost host;
  /**
   * Never null after construction; a missing configured value is replaced with one built from 0.
   */
  public final RationalGamblerConfig gamblerConfig;
  /**
   * Maps a signed score to a risk in chooseFormat, and its maxReward() is the risk used when no
   * estimate or required bitrate is available.
   */
  public final RewardCurve stallRiskCurve;
  /**
   * The reward curves are parsed once here and shared by every chooseFormat call; only a curve
   * supplied by the manifest is parsed per candidate.
   */
  public final RewardCurve goodMosCurve;
  public final RewardCurve mosCurve;
  public final RewardCurve mosCurve100;
  public final RewardCurve audioCurve;
  public final RewardCurve videoMosCurve;
  public final RewardCurve audioMosCurve;
  public final RewardCurve wifiCurve;
  /**
   * Receives the decision state, per-candidate network flags, estimates and final metrics during
   * chooseFormat.
   */
  public final AbrEventLogger abrEventLogger;

  public AbrRationalGamblerPolicy(
      AbrHost abrHost,
      AbrContextAwareConfiguration abrConfig,
      AbrEventLogger abrEventLogger) {
    this.abrEventLogger = abrEventLogger;
    this.config = abrConfig;
    this.host = abrHost;
    RationalGamblerConfig fetchedGamblerConfig = abrConfig.getRationalGamblerConfig();
    this.gamblerConfig =
        fetchedGamblerConfig != null ? fetchedGamblerConfig : new RationalGamblerConfig(0);

    stallRiskCurve =
        RewardCurve.parse(
            "-1,2,1; 0,1.7,2; 1,1");

    goodMosCurve = RewardCurve.parse("0,1,1; 80,1.5,1.3; 97,2.0,1");
    mosCurve = RewardCurve.parse("0,1,1; 80,1.5,1.3; 98,2,1");
    mosCurve100 = RewardCurve.parse("0,1,1; 80,1.5,1.2; 100,2,1");
    audioCurve = RewardCurve.parse("0,1,1.3; 100,2,1");
    // Video MOS reward curve used when the overall MOS reward is enabled
    videoMosCurve = RewardCurve.parse("0,1,1.3; 100,2,1");
    // Audio MOS reward curve used when the overall audio MOS reward is enabled
    audioMosCurve = RewardCurve.parse("0,1,1.3; 100,2,1");
    // Wi-Fi reward curve
    wifiCurve = RewardCurve.parse("0,1,1.3; 100,2,1");
  }

  /**
   * Returns a fixed false, whatever the configuration says.
   */
  @Override
  public boolean isFastStartEnabled() {
    return false;
  }

  /**
   * Returns a fixed false, whatever the configuration says.
   */
  @Override
  public boolean isRestartEnabled() {
    return false;
  }

  @Override
  public AbrDecision chooseFormat(
      VideoFormat currentFormat,
      PlaybackProgress playbackProgress,
      NetworkSignals networkSignals,
      Map map,
      VideoFormat[] videoFormats,
      int maxViewportWidth,
      int maxViewportHeight) {
    // Marks the logger as deciding; only the fallback path changes this state again within this
    // call.
    abrEventLogger.setState(AbrState.DECIDING);
    AbrContextAwareConfiguration abrConfig = config;

    // Compute the future bucket from the video duration, current position and buffered duration.
    long remainingMs =
        playbackProgress.durationMs - playbackProgress.positionMs;
    // An unknown or finished duration counts as 30 s remaining, so the bucket math below never
    // works with a zero or negative window.
    if (remainingMs <= 0) {
      remainingMs = 30000L;
    }
    long bufferedMs = playbackProgress.bufferedMs;
    // Buffered time is clamped into [0, remainingMs]; without the upper clamp, futureForecastMs
    // could be computed against more buffer than content exists.
    if (bufferedMs < 0) {
      bufferedMs = 0;
    } else if (bufferedMs > remainingMs) {
      bufferedMs = remainingMs;
    }
    // Example: duration 60000, position 10000, buffered 8000 gives remaining 50000, bucket
    // min(50000, 38000) = 38000 and forecast 30000.
    long futureBucketMs = Math.min(remainingMs, 30000L + bufferedMs);
    long futureForecastMs = Math.max(futureBucketMs - bufferedMs, 0);

    // Both spans are kept in seconds with three decimals; the video boost below compares them as
    // such.
    double roundedFutureBucket = roundToDecimals((double) futureBucketMs / 1_000.0, 3);
    double roundedForecast = roundToDecimals((double) futureForecastMs / 1_000.0, 3);

    StringBuilder cdnMosValueBuilder = CompatUtils.newStringBuilder();
    StringBuilder cdnMosAltValueBuilder = CompatUtils.newStringBuilder();
    StringBuilder uploadMosPerFormatBuilder = CompatUtils.newStringBuilder();
    // Ordering is left to FormatComparator; the first poll after the loop is taken as the winner.
    PriorityQueue<RiskRewardRatioResult> formatPq =
        new PriorityQueue<>(videoFormats.length, FormatComparator.INSTANCE);

    for (VideoFormat video : videoFormats) {
      // A non-positive maxViewportWidth disables the width filter; formats filtered out here are
      // still considered by the fallback at the end.
      if (video.width <= maxViewportWidth || maxViewportWidth <= 0) {
        boolean isAudio = FormatUtils.isAudio(video);

        // The stall-risk settings depend on stream type, network signals and playback state; the
        // logger flags are overwritten per candidate, so the last one evaluated wins.
        AbrStallRiskConfig stallRiskConfig =
            abrConfig.getAbrStallRiskConfig(
                isAudio,
                networkSignals,
                playbackProgress.playbackState);
        double riskBoost = stallRiskConfig.riskFactor;
        abrEventLogger.setNetworkCongested(stallRiskConfig.isNetworkCongested);
        abrEventLogger.setFwaOrTetheredConnection(stallRiskConfig.isFwaOrTetheredConnection);

        double videoBitrate = (double) video.bitrate;
        double riskBasedBitrate = videoBitrate * riskBoost;
        double effectiveBitrate;
        double otherBitrateCompensation = 0.0;
        // Audio adds a fixed or reported bitrate for the other stream on top of its boosted
        // bitrate; the reported one is used only when the dynamic option is on and the playback
        // progress gives a positive value.
        if (isAudio) {
          double systemicRiskBitrateBoostFactor = abrConfig.getSystemicRiskBitrateBoostFactor(true);
          int otherBitrate;
          if (abrConfig.getSystemicRiskEnableDynamicOtherBitrate(true)
              && playbackProgress.otherBitrate > 0) {
            otherBitrate = playbackProgress.otherBitrate;
          } else {
            otherBitrate = abrConfig.getSystemicRiskOtherBitrate(true);
          }
          otherBitrateCompensation = (double) otherBitrate;
          effectiveBitrate = riskBasedBitrate * systemicRiskBitrateBoostFactor + otherBitrateCompensation;
        } else {
          // Video bitrate is scaled by how much of the bucket the first 5 s plus forecast cover.
          // Example: bucket 38 and forecast 30 gives min(38, 35)/38 ≈ 0.92. With bucket 80 the
          // ratio is 35/80 = 0.44, which the floor raises to 0.5.
          double trimmedBufferSec = Math.min(roundedFutureBucket, 5.0 + roundedForecast);
          double boostFactor = roundedFutureBucket > 0.0
                ? trimmedBufferSec / roundedFutureBucket : 1.0;
          boostFactor = Math.max(boostFactor, 0.5);
          effectiveBitrate = riskBasedBitrate * boostFactor;
        }
        effectiveBitrate = Math.round(effectiveBitrate);
        // The raw bitrate, the rounded effective bitrate and the risk factor go into RiskParams,
        // whose expectedVideoFormatBitrate becomes the bitrate the network must sustain.
        RiskParams riskParams = new RiskParams(videoBitrate, effectiveBitrate, riskBoost);

        double requiredBitrate = riskParams.expectedVideoFormatBitrate;
        long futurePlaybackMsRatio = Math.round(requiredBitrate * 5_000);
        RiskResult riskResult;
        // Written as a negation so that only values at or below zero skip estimation; a NaN still
        // takes the estimating branch.
        if (!(requiredBitrate <= 0.0)) {
          long confidence = 80;
          BitrateEstimate bitrateEstimate;
          // Lower the confidence until the estimate's lower bound covers the required bitrate.
          do {
            bitrateEstimate =
                FormatUtils.estimateBitrate(
                    host,
                    abrConfig,
                    abrConfig.playbackPreferences.maxBufferMs,
                    (int) confidence,
                    futurePlaybackMsRatio);
            long lowerBitrate = bitrateEstimate.lowerBitrate;
            if (lowerBitrate > 0L && lowerBitrate >= requiredBitrate) {
              break;
            }
            --confidence;
          } while (confidence >= 50);

          // When the estimator reports -1 and the setting allows it, a synthetic estimate is built
          // from the configured default: both bitrates equal the default, confidence 80 and no
          // stats.
          if (abrConfig.abrSetting.honorDefaultBandwidthWhenNoEstimate
              && bitrateEstimate.bitrate == -1L) {
            long defaultBitrate = abrConfig.abrSetting.defaultInitialBitrateWhenNoEstimate;
            bitrateEstimate = new BitrateEstimate();
            bitrateEstimate.bitrate = defaultBitrate;
            bitrateEstimate.lowerBitrate = defaultBitrate;
            bitrateEstimate.confidence = 80;
            bitrateEstimate.stats = null;
          }

          long videoFormatStartTimeMs = bitrateEstimate.bitrate;
          long videoFormatEndTimeMs = bitrateEstimate.lowerBitrate;
          int videoFormatType = bitrateEstimate.confidence;
          // The format id, or an empty string when absent, labels the logged estimate.
          String getBitrate =
              CompatUtils.getFormatId(video) == null
                  ? ""
                  : CompatUtils.getFormatId(video);
          abrEventLogger.logEstimate(
              getBitrate,
              videoFormatType,
              videoFormatStartTimeMs,
              videoFormatEndTimeMs,
              (long) requiredBitrate,
              video.bitrate);
          double noDataMaxRisk;
          // A negative lower bound means no usable estimate, so the curve's maximum is used as the
          // risk.
          if (videoFormatEndTimeMs < 0L) {
            noDataMaxRisk = stallRiskCurve.maxReward();
          } else {
            double lowerBitrate = videoFormatEndTimeMs;
            // A shortfall gives a negative score: required 1000 and lower 600 gives -0.4.
            // Otherwise the score grows with confidence: 80 gives (80-50)/30 = 1.0 and 50 gives 0.
            double displayCps = lowerBitrate < requiredBitrate
                ? -(requiredBitrate - lowerBitrate) / requiredBitrate
                : (videoFormatType - 50L) * 1.0 / 30.0;
            noDataMaxRisk = stallRiskCurve.evaluate(displayCps);
          }
          double finalNoDataMaxRisk = roundToDecimals(noDataMaxRisk, 4);
          riskResult =
              new RiskResult(
                  bitrateEstimate.stats,
                  riskParams,
                  finalNoDataMaxRisk,
                  videoFormatType,
                  videoFormatEndTimeMs);
        } else {
          // A non-positive required bitrate takes the curve maximum as risk, with -1 for both
          // confidence and lower bitrate.
          riskResult =
              new RiskResult(null, riskParams, stallRiskCurve.maxReward(), -1, -1L);
        }

        boolean isStreamAudio = FormatUtils.isAudio(video);
        RewardResult rewardResult;
        if (isStreamAudio) {
          double audioBitrate;
          Object audioFormatMetadataStr = video.metadata;
          // The audio score comes from the metadata audioMos text; missing, non-numeric or
          // non-FormatMetadata values all become 0, which sends the candidate to the plain curve
          // path.
          if (audioFormatMetadataStr instanceof FormatMetadata && ((FormatMetadata) audioFormatMetadataStr).audioMos != null) {
            try {
              audioBitrate = Double.parseDouble(((FormatMetadata) audioFormatMetadataStr).audioMos);
            } catch (NumberFormatException e) {
              audioBitrate = 0.0;
            }
          } else {
            audioBitrate = 0.0;
          }
          double candidateAudioMosScore = 0.0;
          if (networkSignals != null && networkSignals.audioScore > 0.0) {
            candidateAudioMosScore = networkSignals.audioScore;
          }
          // The weighted path needs a positive parsed score, a positive audio score from the
          // network signals and the overall audio MOS setting; otherwise only the parsed score
          // feeds audioCurve.
          if (audioBitrate > 0.0
              && candidateAudioMosScore > 0.0
              && abrConfig.abrSetting.enableOverallAudioMOSBasedRewardSidnee) {
            double audioMosWeight = 0.079;
            double latestMosWeight = 0.82;
            // Example: network score 4 and parsed score 50 give 0.82*4 + 0.079*50 = 7.23 before
            // the curve.
            double weightedAudioMos =
                latestMosWeight * candidateAudioMosScore + audioMosWeight * audioBitrate;
            double rewardResultScore = audioMosCurve.evaluate(weightedAudioMos);
            rewardResultScore = roundToDecimals(rewardResultScore, 4);
            String curve = "0,1,1.3; 100,2,1";
            rewardResult = new RewardResult("", curve, rewardResultScore, -1.0, audioBitrate, candidateAudioMosScore);
          } else {
            double audioScore = audioBitrate;
            double rewardResultScore = audioCurve.evaluate(audioScore);
            rewardResultScore = roundToDecimals(rewardResultScore, 4);
            String curve = "0,1,1.3; 100,2,1";
            rewardResult = new RewardResult("", curve, rewardResultScore, -1.0, audioScore, candidateAudioMosScore);
          }
        } else {
          // Video candidates are scored at the viewport height, and the configured setting selects
          // the scoring variant; the upload MOS is -1 when the format carries no MOS string.
          double videoScore = MosScoreCalculation.A00(video, maxViewportHeight, abrConfig.abrSetting.usePlaybackCsvqm);
          String mosString = FormatMetadata.fromFormat(video).mosString;
          float uploadMosScore = mosString != null
                ? MosScoreCalculation.A01(
                      MosScoreCalculation.A02(mosString),
                      maxViewportHeight)
                : -1.0F;
          double candidateVideoMos = uploadMosScore;
          // Blends the upload MOS with its product with the video score. Example: upload 80 and
          // video score 90 give 0.54*80 + 0.0046*80*90 = 76.32.
          if (candidateVideoMos > 0.0 && videoScore > 0.0 && abrConfig.abrSetting.enableOverallMOSBasedRewardSidnee) {
            double videoMosWeight = 0.0046;
            double latestMosWeight = 0.54;
            double weightedVideoScore = latestMosWeight * candidateVideoMos + videoMosWeight * candidateVideoMos * videoScore;
            double rewardResultScore = videoMosCurve.evaluate(weightedVideoScore);
            rewardResultScore = roundToDecimals(rewardResultScore, 4);
            String qualityClass = candidateVideoMos <= 65.0 ? "bad" : "good";
            String curve = "0,1,1.3; 100,2,1";
            rewardResult = new RewardResult(qualityClass, curve, rewardResultScore, videoScore, -1.0, candidateVideoMos);
          } else {
            // The label is independent of the curve chosen below. Upload MOS in (0, 65] is "bad",
            // and above 75 it is "great" unless Wi-Fi rewards are on; everything else, including
            // -1, is "good".
            String qualityClass = candidateVideoMos <= 65.0 && candidateVideoMos > 0.0 ? "bad"
                  : !abrConfig.enableWifiBasedRewardSidnee() && !(candidateVideoMos <= 75.0) ? "great" : "good";
            RewardCurve appliedCurve;
            // A manifest curve takes precedence over all the built-in ones. Otherwise the checks
            // run in order, so low upload MOS wins over Wi-Fi, and an unknown MOS of -1 falls to
            // mosCurve when Wi-Fi rewards are off.
            String curve = abrConfig.tryToGetRewardCurveFromManifest(networkSignals);
            if (curve != null) {
              appliedCurve = RewardCurve.parse(curve);
            } else if (candidateVideoMos <= 65.0 && candidateVideoMos > 0.0) {
              appliedCurve = goodMosCurve;
              curve = "0,1,1; 80,1.5,1.3; 97,2.0,1";
            } else if (abrConfig.enableWifiBasedRewardSidnee()) {
              appliedCurve = wifiCurve;
              curve = "0,1,1.3; 100,2,1";
            } else if (candidateVideoMos <= 75.0) {
              appliedCurve = mosCurve;
              curve = "0,1,1; 80,1.5,1.3; 98,2,1";
            } else {
              appliedCurve = mosCurve100;
              curve = "0,1,1; 80,1.5,1.2; 100,2,1";
            }

            double rewardResultScore = appliedCurve.evaluate(videoScore);
            rewardResultScore = roundToDecimals(rewardResultScore, 4);
            rewardResult = new RewardResult(qualityClass, curve, rewardResultScore, videoScore, -1.0, candidateVideoMos);
          }
        }

        Number risk_reward_ratio_precision_digits = abrConfig.getRiskRewardRatioPrecisionDigits(isStreamAudio, networkSignals);
        // Precision defaults to 2 digits when the configuration returns null; with 2 digits, risk
        // 1.2 over reward 1.7 gives 0.71.
        long risk_reward_ratio_precision_digits_num = risk_reward_ratio_precision_digits != null
              ? risk_reward_ratio_precision_digits.longValue() : 2L;
        RewardResult rewardResultLocal = rewardResult;
        RiskResult riskResultLocal = riskResult;
        final double riskRewardRatio =
            roundToDecimals(
                riskResultLocal.risk / rewardResultLocal.reward,
                risk_reward_ratio_precision_digits_num);
        // The bucket is resolved from the configuration on every iteration and sets the risk
        // ceiling; buckets not matched explicitly get the loosest ceiling, 1.85.
        Integer bucket = BucketResolver.resolve(abrConfig);
        double maxRisk;
        if (bucket == AppConstants.BUCKET_LOW || bucket == AppConstants.BUCKET_MID_LOW) {
          maxRisk = 1.3;
        } else if (bucket == AppConstants.BUCKET_MID) {
          maxRisk = 1.5;
        } else if (bucket == AppConstants.BUCKET_HIGH) {
          maxRisk = 1.7;
        } else {
          maxRisk = 1.85;
        }

        RiskRewardRatioResult result =
            new RiskRewardRatioResult(
                video,
                rewardResult,
                riskResult,
                bucket,
                riskRewardRatio,
                maxRisk,
                riskResult.risk > maxRisk);
        // Each list gains one comma-separated entry per video candidate in array order, including
        // candidates that exceed max risk.
        if (abrConfig.abrSetting.enableCdnDebugHeadersExtended && !FormatUtils.isAudio(video)) {
          if (cdnMosValueBuilder.length() > 0) {
            cdnMosValueBuilder.append(",");
          }
          if (cdnMosAltValueBuilder.length() > 0) {
            cdnMosAltValueBuilder.append(",");
          }
          if (uploadMosPerFormatBuilder.length() > 0) {
            uploadMosPerFormatBuilder.append(",");
          }
          float videoScore_strings = MosScoreCalculation.A00(video, maxViewportHeight, true);
          float videoScore2_strings = MosScoreCalculation.A00(video, maxViewportHeight, false);
          cdnMosValueBuilder.append(roundToDecimals(videoScore_strings, 2));
          cdnMosAltValueBuilder.append(roundToDecimals(videoScore2_strings, 2));
          uploadMosPerFormatBuilder.append(roundToDecimals(result.reward.uploadMos, 2));
        }
        // Only qualifying candidates enter the queue, so an empty queue means every
        // viewport-fitting format was too risky, or none fit.
        if (!result.exceedsMax) {
          formatPq.add(result);
        }
      }
    }

    if (abrConfig.abrSetting.enableCdnDebugHeadersExtended) {
      if (cdnMosValueBuilder.length() > 0) {
        abrEventLogger.setCdnMosHeader(cdnMosValueBuilder.toString());
      }
      if (cdnMosAltValueBuilder.length() > 0) {
        abrEventLogger.setCdnMosAltHeader(cdnMosAltValueBuilder.toString());
      }
    }
    // The upload MOS list is filled only when extended headers are on, so it is logged only if
    // both settings are enabled.
    if (abrConfig.abrSetting.enableCdnDebugHeadersDecisionDetails
        && uploadMosPerFormatBuilder.length() > 0) {
      abrEventLogger.logDecisionDetail(
          MetricKey.UPLOAD_MOS_PER_FORMAT, uploadMosPerFormatBuilder.toString());
    }

    RiskRewardRatioResult result = formatPq.poll();

    if (result == null) {
      abrEventLogger.setState(AbrState.FALLBACK);
      // No candidate qualified, fall back to the lowest bitrate.
      VideoFormat lowest = null;
      // Scans every format, ignoring the viewport filter and risk; on equal bitrates the earliest
      // format is kept.
      for (VideoFormat candidate : videoFormats) {
        if (lowest == null || candidate.bitrate < lowest.bitrate) {
          lowest = candidate;
        }
      }
      if (lowest == null) {
        throw CompatUtils.newIllegalArgumentException("No formats provided");
      }
      AbrDecision abrDecision = new AbrDecision();
      abrDecision.format = lowest;
      return abrDecision;
    }

    // English locale keeps '.' as the decimal separator in logged numbers, whatever the device
    // locale; metrics use 2 digits and the decision details use 2 or 4.
    NumberFormat rrrFormat = NumberFormat.getInstance(Locale.ENGLISH);
    rrrFormat.setMaximumFractionDigits(2);
    NumberFormat riskFormat;
    long riskDisplayDigits = Math.max(Math.max(4L, 4L), 4L);
    {
      riskFormat = NumberFormat.getInstance(Locale.ENGLISH);
      riskFormat.setMaximumFractionDigits((int) riskDisplayDigits);
    }
    NumberFormat mosVideoFormat;
    long mosDisplayDigits = Math.max(Math.max(2L, 2L), 2L);
    {
      mosVideoFormat = NumberFormat.getInstance(Locale.ENGLISH);
      mosVideoFormat.setMaximumFractionDigits((int) mosDisplayDigits);
    }
    NumberFormat audioEstimateFormat;
    long audioEstimateDigits = 4L;
    {
      audioEstimateFormat = NumberFormat.getInstance(Locale.ENGLISH);
      audioEstimateFormat.setMaximumFractionDigits((int) audioEstimateDigits);
    }
    double rawEncodingRisk;
    String rewardCurve_strings;

    RiskResult res = result.risk;
    RiskParams riskParamsPost = res.params;
    RewardResult rew = result.reward;
    double encodingRisk = riskParamsPost.encodingRisk;
    double risk = res.risk;
    double reward = rew.reward;

    AbrEventLogger.logMetric(abrEventLogger, MetricKey.ENCODING_RISK, rrrFormat, encodingRisk);
    AbrEventLogger.logMetric(abrEventLogger, MetricKey.RATIONAL_GAMBLER_MAX_RISK, rrrFormat, result.maxRisk);
    AbrEventLogger.logMetric(abrEventLogger, MetricKey.RISK_REWARD_RATIO, rrrFormat, result.riskRewardRatio);
    AbrEventLogger.logMetric(abrEventLogger, MetricKey.MULTIPLIER, rrrFormat, riskParamsPost.multiplier);
    AbrEventLogger.logMetric(abrEventLogger, MetricKey.VIRTUAL_BUFFER, rrrFormat, riskParamsPost.expectedVideoFormatBitrate);
    AbrEventLogger.logMetric(abrEventLogger, MetricKey.RATIONAL_GAMBLER_RISK, rrrFormat, risk);
    AbrEventLogger.logMetric(abrEventLogger, MetricKey.RATIONAL_GAMBLER_REWARD, rrrFormat, reward);
    abrEventLogger.logDecisionLabel(MetricKey.UPLOAD_QUALITY_CLASS, rew.qualityClass);
    String personalizedLevel = PersonalizedLevelFormatter.format(result.bucket);
    abrEventLogger.logDecisionLabel(MetricKey.PERSONALIZED_ABR_LEVEL, personalizedLevel);
    if (abrConfig.abrSetting.enableCdnDebugHeadersDecisionDetails) {
      abrEventLogger.logDecisionDetail(MetricKey.ENCODING_RISK, audioEstimateFormat.format(encodingRisk));
      abrEventLogger.logDecisionDetail(MetricKey.RATIONAL_GAMBLER_MAX_RISK, riskFormat.format(result.maxRisk));
      abrEventLogger.logDecisionDetail(MetricKey.RISK_REWARD_RATIO, mosVideoFormat.format(result.riskRewardRatio));
      abrEventLogger.logDecisionDetail(MetricKey.MULTIPLIER, audioEstimateFormat.format(riskParamsPost.multiplier));
      abrEventLogger.logDecisionDetail(MetricKey.VIRTUAL_BUFFER, audioEstimateFormat.format(riskParamsPost.expectedVideoFormatBitrate));
      abrEventLogger.logDecisionDetail(MetricKey.RATIONAL_GAMBLER_RISK, riskFormat.format(risk));
      abrEventLogger.logDecisionDetail(MetricKey.RATIONAL_GAMBLER_REWARD, riskFormat.format(reward));
      abrEventLogger.logDecisionDetail(MetricKey.UPLOAD_QUALITY_CLASS, rew.qualityClass);
      abrEventLogger.logDecisionDetail(MetricKey.PERSONALIZED_ABR_LEVEL, personalizedLevel);
      abrEventLogger.logDecisionDetail(
          MetricKey.IS_WIFI, abrConfig.isOnWifi() ? "1" : "0");
      abrEventLogger.logDecisionDetail(
          MetricKey.OTHER_BITRATE_KBPS, String.valueOf(playbackProgress.otherBitrate));
      if (networkSignals != null) {
        rawEncodingRisk = abrConfig.isOnWifi() ? (double) networkSignals.wifiEncodingRisk : (double) networkSignals.cellEncodingRisk;
        abrEventLogger.logDecisionDetail(MetricKey.RAW_ENCODING_RISK, audioEstimateFormat.format(rawEncodingRisk));
      }
      abrEventLogger.logDecisionDetail(MetricKey.VIEWPORT_WIDTH, String.valueOf(maxViewportWidth));
      abrEventLogger.logDecisionDetail(
          MetricKey.VIDEO_DURATION_MS, String.valueOf(playbackProgress.durationMs));
      if (currentFormat != null) {
        abrEventLogger.logDecisionDetail(
            MetricKey.CURRENT_BITRATE, String.valueOf(currentFormat.bitrate));
      }

      // Congestion is re-queried with video settings, so this detail can differ from the
      // per-candidate flag set in the loop.
      abrEventLogger.logDecisionDetail(
          MetricKey.IS_NETWORK_CONGESTED, abrConfig.getAbrStallRiskConfig(false, networkSignals, playbackProgress.playbackState).isNetworkCongested ? "1" : "0");
      abrEventLogger.logDecisionDetail(
          MetricKey.USE_CSVQM, abrConfig.abrSetting.usePlaybackCsvqm ? "1" : "0");
      abrEventLogger.logDecisionDetail(
          MetricKey.CONFIDENCE_PCT, String.valueOf(res.confidence));
      // Separators are normalized, turning "0,1,1.3; 100,2,1" into "0,1,1.3|100,2,1".
      rewardCurve_strings = rew.curve;
      rewardCurve_strings = rewardCurve_strings.replace(';', '|');
      rewardCurve_strings = rewardCurve_strings.replace(" ", "");
      abrEventLogger.logDecisionDetail(MetricKey.REWARD_CURVE, rewardCurve_strings);
      // Records the display digit counts used above by passing them through the shared append and
      // finish helpers.
      StringBuilder rrrDigitsBuilder = CompatUtils.newStringBuilder();
      rrrDigitsBuilder.append(4L);
      StringAppendUtils.appendSeparated(",", rrrDigitsBuilder, 4L);
      rrrDigitsBuilder.append(2L);
      StringAppendUtils.appendSeparated(",", rrrDigitsBuilder, 2L);
      abrEventLogger.logDecisionDetail(
          MetricKey.RRR_DIGITS,
          StringBuildUtils.finishWithDigits(rrrDigitsBuilder, 2L));
    }

    final VideoFormat bestFormat = result.format;
    // The decision's bitrate and stats come from the winning candidate's RiskResult, built from
    // its bandwidth estimate.
    final long bestBitrate = res.bitrate;
    AbrDecision abrDecision_strings = new AbrDecision();
    abrDecision_strings.format = bestFormat;
    abrDecision_strings.bitrate = bestBitrate;
    abrDecision_strings.stats = res.stats;

    return abrDecision_strings;
  }

  /**
   * Scales by 10^decimals held in an int, rounds half up and scales back. Example: value 1.23456
   * with 3 decimals gives round(1234.56) = 1235, which becomes 1.235.
   */
  public static double roundToDecimals(double value, long decimals) {
    double scale = (int) Math.pow(10.0, decimals);
    return Math.round(value * scale) * 1.0 / scale;
  }
}
