/*
 * Handles a config push broadcast. doReceive checks the intent action and reads the automation,
 * test execution, push id and emergency flags from the extras. When the client is in use, it
 * refuses to write unless the push comes from automation or is an emergency push.
 * writeStorageInternalRepresentationToDisk then deserializes the pushed representation and
 * rewrites its params through preprocessInternalRepresentation. Outside automation, it also merges
 * in cached params that the push lacks, logging each one as missing, and writes the result to
 * StorageCache. Errors found along the way go through processError into mErrorsBuilder, whose text
 * TelemetryLogger.send reports together with timing and outcome in doReceive's finally block.
 */
package com.lorletix.deviceconfigclient;

import app.core.CompatUtils;
import app.core.ConfigProvider;
import app.core.AppConstants;
import app.core.EqualityUtils;
import app.core.LogUtils;
import app.core.Logger;
import app.core.ObjectFactories;
import app.core.ParamMissingLogger;
import app.core.ReceiverResult;
import app.core.SecurityScopeBase;
import app.core.StorageAction;
import app.core.StorageCache;
import app.core.StorageDefaults;
import app.core.TelemetryLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;
import com.lorletix.deviceconfigclient.shared.ValuePropagationMechanism;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.AbstractCollection;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceConfigClientReceiver extends SecurityScopeBase {
  public static final String TAG = DeviceConfigClientReceiver.class.getSimpleName();
  /**
   * Sentinel used when the extras carry no "id" or reading it fails; it is passed unchanged to the
   * missing-param logger and to telemetry.
   */
  public static final long NO_SERVICE_PUSH_ID = -1L;
  public static final String DEVICE_CONFIG_DEBUG_DIRECTORY = "device_config_debug";
  public static final String E2E_TEST_EXECUTIONS_DIRECTORY = "e2e_test_executions";
  public static final String GENERIC_ERROR_MESSAGE = "Some error occurred.";
  /**
   * Name of the param whose value decides whether the success info line is logged on user builds.
   */
  public static final String IS_EMPLOYEE_PARAM = "deviceconfig_main_shared:is_employee";
  /**
   * Starts false and is set true by doReceive for automation pushes; it enables debugLog and full
   * error text on user builds.
   */
  public boolean mUseDebugLogMessages = false;
  /**
   * Collects every processError message, one per line; doReceive sends its whole text as the
   * errors field of telemetry.
   */
  public final StringBuilder mErrorsBuilder = CompatUtils.newStringBuilder();

  /**
   * On a user build without debug messages, only the generic text is logged, so detailed messages
   * appear only on non-user builds or once debug messages are on.
   */
  private void errorLog(String errorMessage) {
    // Errors that can be logged even on a prod device.
    if (mUseDebugLogMessages || !isUserBuild()) {
      Logger.log(TAG, errorMessage);
    } else {
      Logger.log(TAG, GENERIC_ERROR_MESSAGE);
    }
  }

  /**
   * Same rule as the single-argument overload; the user-build fallback drops the exception along
   * with the message.
   */
  private void errorLog(Exception exception, String errorMessage) {
    // Errors that can be logged even on a prod device.
    if (mUseDebugLogMessages || !isUserBuild()) {
      Logger.logError(TAG, errorMessage, exception);
    } else {
      Logger.log(TAG, GENERIC_ERROR_MESSAGE);
    }
  }

  /**
   * Prints only when mUseDebugLogMessages is set; callers still evaluate the arguments either way.
   */
  private void debugLog(String format, Object... args) {
    if (mUseDebugLogMessages) {
      Logger.logFormatted(TAG, format, args);
    }
  }

  /**
   * Logging follows the errorLog rules, but the full message is always recorded, so telemetry gets
   * the detail even when the log shows only the generic text.
   */
  private void processError(String errorMessage) {
    errorLog(errorMessage);
    mErrorsBuilder.append(errorMessage).append("\n");
  }

  /**
   * Returns null when "te" is absent or reading fails; a failure is reported to telemetry and
   * recorded rather than thrown, the same pattern the other bundle getters use.
   */
  private String getTestExecutionUUIDFromBundle(Context context, Bundle bundle) {
    String testExecutionUUID = null;
    try {
      testExecutionUUID = bundle.getString("te", null);
    } catch (Exception ex) {
      TelemetryLogger.logError(context, ex);
      processError("Could not parse bundle while getting testExecutionUUID value");
    }

    return testExecutionUUID;
  }

  private boolean getIsInAutomationFromBundle(Context context, Bundle bundle) {
    boolean isInAutomation = false;
    try {
      // getBoolean without a default yields false when "atm" is missing.
      isInAutomation = bundle.getBoolean("atm");
    } catch (Exception ex) {
      TelemetryLogger.logError(context, ex);
      processError("Could not parse bundle while getting isInAutomation value");
    }

    return isInAutomation;
  }

  /**
   * Returns NO_SERVICE_PUSH_ID both when "id" is missing and when reading fails, so callers cannot
   * tell the two cases apart.
   */
  private long getServicePushIdFromBundle(Context context, Bundle bundle) {
    long servicePushId = NO_SERVICE_PUSH_ID;
    try {
      servicePushId = bundle.getLong("id", NO_SERVICE_PUSH_ID);
    } catch (Exception ex) {
      TelemetryLogger.logError(context, ex);
      processError("Could not get service push id, default is " + NO_SERVICE_PUSH_ID);
    }

    return servicePushId;
  }

  private boolean getIsEmergencyPushFromBundle(Context context, Bundle bundle) {
    boolean isEmergencyPush = false;
    try {
      isEmergencyPush = bundle.getBoolean("ep", false);
    } catch (Exception ex) {
      TelemetryLogger.logError(context, ex);
      processError("Could not parse bundle while getting isEmergencyPush value");
    }

    return isEmergencyPush;
  }

  /**
   * Creates an empty file named after the UUID under
   * files/device_config_debug/e2e_test_executions, first deleting every plain file there so that
   * only the newest marker file remains; subdirectories are kept.
   */
  public static void writeTestExecutionUUIDToFile(Context context, String testExecutionUUID) {
    try {
      File e2ETestDir =
          CompatUtils.newFileChild(
              context.getFilesDir(),
              Paths.get(DEVICE_CONFIG_DEBUG_DIRECTORY, E2E_TEST_EXECUTIONS_DIRECTORY).toString());
      e2ETestDir.mkdirs();

      // listFiles returns null when the path is not a directory or an I/O error occurs; treating
      // that as empty keeps the loop from throwing.
      File[] directories = e2ETestDir.listFiles();
      if (directories == null) {
        directories = new File[] {};
      }
      for (File file : directories) {
        if (!file.isDirectory()) {
          file.delete();
        }
      }

      File newUUIDFile = CompatUtils.newFileChild(e2ETestDir, testExecutionUUID);
      // Rejects names that do not resolve directly inside the directory. For example, "../x"
      // canonicalizes to a file whose parent is device_config_debug and "a/b" to one whose parent
      // is .../a, so no file is created in either case.
      File uuidParentDir = newUUIDFile.getCanonicalFile().getParentFile();
      if (uuidParentDir == null || !uuidParentDir.equals(e2ETestDir.getCanonicalFile())) {
        return;
      }
      newUUIDFile.createNewFile();

      newUUIDFile.getCanonicalPath();
    } catch (IOException e) {
      TelemetryLogger.logError(context, e);
    }
  }

  /**
   * Chooses the storage action by the enum ordinal of the value source, treating null as UNKNOWN.
   * Ordinal 13 gives ADD_WITH_SCHEMA_DEFAULT_MARKER, while ordinal 10 is unlisted and falls to
   * ADD. Reordering the enum's constants changes which sources hit each case.
   */
  public static StorageAction getStorageParamAction(StorageParam param) {
    MobileConfigValueSource source =
        param.mMobileConfigValueSource != null
            ? param.mMobileConfigValueSource
            : MobileConfigValueSource.UNKNOWN;
    // Cases are MobileConfigValueSource ordinals.
    switch (source.ordinal()) {
      case 3:
      case 13:
      case 27:
        return StorageAction.ADD_WITH_SCHEMA_DEFAULT_MARKER;
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 11:
      case 12:
      case 14:
      case 15:
        return StorageAction.SKIP;
      // Any ordinal not listed above stores the param's value as it is.
      default:
        return StorageAction.ADD;
    }
  }

  /**
   * Builds a new representation and only reads from the input. Each kept param is rebuilt with a
   * non-null source and the push's propagation mechanism. For example, three params whose sources
   * map to ADD, SKIP and the marker give two entries: the first keeps its value and the third
   * carries the marker string.
   */
  public static StorageInternalRepresentation preprocessInternalRepresentation(
      StorageInternalRepresentation internalRepresentation, boolean isEmergencyPush) {
    // Params that should use the schema default are stored with the __USE__SCHEMA__DEFAULT__
    // marker instead of their value.
    StorageInternalRepresentation processedInternalRepresentation =
        new StorageInternalRepresentation();
    processedInternalRepresentation.ParamsMapVersion =
        internalRepresentation.ParamsMapVersion;

    // A single mechanism applies to every param of this push.
    ValuePropagationMechanism propagationMechanism =
        isEmergencyPush
            ? ValuePropagationMechanism.EMERGENCY_PUSH
            : ValuePropagationMechanism.SERVICE_PUSH;

    for (StorageParam param : internalRepresentation.Params) {
      StorageAction action = getStorageParamAction(param);
      switch (action) {
        case ADD:
          processedInternalRepresentation.Params.add(
              new StorageParam(
                  param.mName,
                  param.mValue,
                  param.mLoggingId,
                  param.mServerEvalTimestamp,
                  param.mMobileConfigValueSource != null
                      ? param.mMobileConfigValueSource
                      : MobileConfigValueSource.UNKNOWN,
                  propagationMechanism));
          break;
        // Skipped names are absent from the result, so in the non-automation path the merge step
        // re-adds any cached param of the same name and logs it as missing.
        case SKIP:
          // Do not add.
          break;
        case ADD_WITH_SCHEMA_DEFAULT_MARKER:
          processedInternalRepresentation.Params.add(
              new StorageParam(
                  param.mName,
                  "__USE__SCHEMA__DEFAULT__",
                  param.mLoggingId,
                  param.mServerEvalTimestamp,
                  param.mMobileConfigValueSource != null
                          ? param.mMobileConfigValueSource
                          : MobileConfigValueSource.UNKNOWN,
                  propagationMechanism));
          break;
      }
    }

    return processedInternalRepresentation;
  }

  /**
   * Build.TYPE is "user" on release builds; "userdebug" and "eng" builds count as non-user.
   */
  public static boolean isUserBuild() {
    return "user".equals(Build.TYPE);
  }

  public static StorageInternalRepresentation readRepresentationFromStorageCache(Context context) {
    StorageInternalRepresentation currentInternalRepresentation = StorageCache.read(context);
    // A cached representation without ParamsMapVersion is treated the same as having no cache.
    if (currentInternalRepresentation == null
        || currentInternalRepresentation.ParamsMapVersion == null) {
      // Nothing usable is cached, so fall back to the default values.
      return StorageDefaults.get(context);
    }
    return currentInternalRepresentation;
  }

  /**
   * Returns false when "ir" is absent or a failure happens before the storage write, and true
   * otherwise.
   */
  private boolean writeStorageInternalRepresentationToDisk(
      Context context,
      Bundle extras,
      boolean isEmergencyPush,
      boolean isInAutomation,
      String testExecutionUUID,
      long servicePushId,
      boolean isTestExecution) {
    // Once the storage write is done, later failures still report success.
    boolean storageWritten = false;
    try {
      // A value of another type makes the cast throw ClassCastException, which the catch below
      // turns into false, since storageWritten is still false at that point.
      StorageInternalRepresentation internalRepresentation =
          (StorageInternalRepresentation) extras.getSerializable("ir");
      if (internalRepresentation == null) {
        processError("Could not deserialize the InternalRepresentation");
        return false;
      }
      debugLog(
          "%s received config push from service with %d params",
          context.getPackageName(), internalRepresentation.Params.size());

      internalRepresentation =
          DeviceConfigClientReceiver.preprocessInternalRepresentation(
              internalRepresentation, isEmergencyPush);
      debugLog(
          "%s preprocessed config push from service and now has %d params",
          context.getPackageName(), internalRepresentation.Params.size());

      // Stays false unless the cached params contain IS_EMPLOYEE_PARAM; the automation branch
      // never sets it.
      Boolean isEmployee = false;
      // Automation pushes replace storage with the pushed params alone, without merging cached
      // ones.
      if (isInAutomation) {

        StorageCache.write(context, internalRepresentation, 0, isTestExecution);
      } else {
        // Collected after preprocessing, so names of skipped params are not in this set.
        AbstractCollection<String> freshParamNames = CompatUtils.newHashSet();
        for (StorageParam param : internalRepresentation.Params) {
          freshParamNames.add(param.mName);
        }

        StorageInternalRepresentation currentInternalRepresentation =
            readRepresentationFromStorageCache(context);

        // Example: the push holds a and b and the cache holds b and c. Cached c is appended and
        // logged as missing, giving a, b, c, while the pushed b wins over the cached b.
        for (StorageParam param : currentInternalRepresentation.Params) {
          if (!freshParamNames.contains(param.mName)) {
            // Keep cached params that the push does not contain.
            internalRepresentation.Params.add(param);

            // Emit the param missing log
            ParamMissingLogger logger =
                new ParamMissingLogger(
                    context,
                    AppConstants.paramMissingEventId,
                    TelemetryLogger.samplingRate);
            logger.forceLogging = true;

            if (logger.enabled) {
              // The emergency flag is sent only for emergency pushes; if building the JSON fails,
              // the param is still logged without it.
              if (isEmergencyPush) {
                JSONObject json = ObjectFactories.newJsonObject();
                try {
                  json.put("isEmergencyPush", true);
                  logger.addJson(json);
                } catch (JSONException exception) {
                  Logger.logError(
                      "DeviceConfigTelemetryLogger",
                      "logParamMissingFromServiceSidePush: exception while constructing json with"
                          + " emergency push",
                      exception);
                }
              }

              logger.setName(param.mName);
              logger.setValue(param.mValue);
              logger.setLoggingId(param.mLoggingId);
              logger.setSessionless(param.mIsSessionless);
              logger.setEvalTimestamp(param.mServerEvalTimestamp);
              logger.setServicePushId(servicePushId);
              logger.log();
            }
          }

          // Reads the employee flag from the cached list, not from the pushed one; Boolean.valueOf
          // is true only for "true", ignoring case.
          if (param.mName.equals(IS_EMPLOYEE_PARAM)) {
            // Extract whether this is an employee or not for logging later on.
            isEmployee = Boolean.valueOf(param.mValue);
          }
        }

        // isTestExecution can only be true for automation pushes, so passing false here loses
        // nothing.
        StorageCache.write(context, internalRepresentation, 0, false);
      }
      debugLog(
          "%s wrote config push to storage with %d params",
          context.getPackageName(), internalRepresentation.Params.size());
      // Set right after the write, so failures in the later logging or marker steps still make the
      // catch return true.
      storageWritten = true;

      // Log for an employee or a non-user build.
      if (!isInAutomation && !isEmergencyPush) {
        // Reached only for pushes that are neither from automation nor emergency pushes, and logs
        // only for employees or on non-user builds.
        if (isEmployee || !isUserBuild()) {
          Logger.logInfo(
              TAG,
              LogUtils.joinStrings(
                  "##Maui##: ",
                  context.getPackageName(),
                  ": Successfully processed service push."));
        }
      }

      // The UUID is read only for automation pushes, so marker files are written only in that
      // case.
      if (testExecutionUUID != null && !testExecutionUUID.isEmpty()) {
        writeTestExecutionUUIDToFile(context, testExecutionUUID);
      }
      return true;
    } catch (Exception e) {
      TelemetryLogger.logError(context, e);
      processError("Could not write the InternalRepresentation to storage");
      return storageWritten;
    }
  }

  @Override
  public void doReceive(Context context, Intent intent, ReceiverResult pendingResult) {
    String action = intent.getAction();
    // Any other action returns before tracing starts and sends no telemetry.
    if (!EqualityUtils.areEqual(action, "oculus.intent.action.DC_SET_CLIENT_VALUES")) {
      // Unknown intent.
      return;
    }

    long receiveStartTimestamp = System.currentTimeMillis();
    Trace.beginSection("DeviceConfigClient.serviceSidePush.receive");
    // Declared before the try so the finally block can send these values even after an early
    // return.
    boolean isInAutomation = false;
    String testExecutionUUID = null;
    boolean isEmergencyPush = false;
    boolean writeSuccess = false;
    long servicePushId = NO_SERVICE_PUSH_ID;

    try {
      Bundle extras = intent.getExtras();
      // Without extras, telemetry is still sent, with writeSuccess false and the default flags.
      if (extras == null) {
        processError("Could not get the bundle extras from intent");
        Trace.endSection();
        return;
      }

      // Read first so that debug messages are on before the later steps log anything.
      isInAutomation = getIsInAutomationFromBundle(context, extras);
      if (isInAutomation) {
        // Automation runs get debug log messages from here on.
        mUseDebugLogMessages = true;
        testExecutionUUID = getTestExecutionUUIDFromBundle(context, extras);
      }

      servicePushId = getServicePushIdFromBundle(context, extras);
      isEmergencyPush = getIsEmergencyPushFromBundle(context, extras);
      if (isEmergencyPush) {
        context.getPackageName();
      }

      boolean isTestExecution = false;
      boolean clientInUse = ConfigProvider.inUseCount.get() != 0;
      // While ConfigProvider.inUseCount is non-zero, ordinary pushes are rejected and only
      // automation or emergency pushes go on to write.
      if (clientInUse) {
        if (!isInAutomation && !isEmergencyPush) {
          processError(
              "Client is in use and not in automation or emergency push mode, will not write to"
                  + " storage.");
          Trace.endSection();
          // The finally block still runs and sends telemetry before this return.
          return;
        }

        debugLog(
            "Client is in use and will write to storage. Reason: %s %s",
            isInAutomation ? "in_automation" : "", isEmergencyPush ? "in_emergency_push" : "");

        // Set only in this branch, so when the client is not in use it stays false, even for
        // automation pushes that carry a UUID.
        isTestExecution = isInAutomation && testExecutionUUID != null;
      }

      // All service push updates will write to StorageInternalRepresentation
      writeSuccess =
          writeStorageInternalRepresentationToDisk(
              context,
              extras,
              isEmergencyPush,
              isInAutomation,
              testExecutionUUID,
              servicePushId,
              isTestExecution);
    } finally {
      // Runs on every path after the action check, including early returns; a failure to send is
      // logged, not thrown.
      try {
        long timeElapsedFromReceiveTime = ObjectFactories.millisSince(receiveStartTimestamp);
        String errors = mErrorsBuilder.toString();
        TelemetryLogger.send(
            context,
            testExecutionUUID,
            errors,
            servicePushId,
            receiveStartTimestamp,
            timeElapsedFromReceiveTime,
            writeSuccess,
            isEmergencyPush,
            isInAutomation);
      } catch (Exception e) {
        errorLog(e, "Exception when sending telemetry logs.");
      }
    }
    // Ends the trace section on the normal path; the early returns above end it themselves because
    // the finally block does not.
    Trace.endSection();
  }
}
