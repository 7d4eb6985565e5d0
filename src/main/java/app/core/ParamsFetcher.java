/*
 * Collects config names queued by scheduleFetch, or every known config on a full fetch, and
 * refreshes their parameter values from a content provider in batches. doWork takes and clears the
 * pending set and the full-fetch flag under lock. It then expands each config into its parameters
 * from session.paramStore, tags each with its current local value, and splits them into batches
 * bounded by a provider-supplied limit. Each batch is queried over MULTIPLE_CONFIG_URI, and the
 * rows are parsed into typed ConfigLookupResult objects and written into the session's typed
 * caches, with a delay between batches. Afterwards it logs the fetch duration and either hands a
 * follow-up to the provider's task batcher when something changed or completes the full-fetch
 * future.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Pair;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.mobileconfig.factory.MobileConfigValueSource;

import X.ThrowableUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the executor passed to FetchTaskBase; scheduleFetch fills the pending state and
 * schedules this object through client.scheduler, and doWork drains it.
 */
public final class ParamsFetcher extends FetchTaskBase {
    public static final String __redex_internal_original_name = "DeviceConfigClient$ParamsFetcher";
    public final ConfigProvider client;
    /**
     * Guards pendingConfigs and fullFetchRequested; doWork reads and resets both inside one block
     * so no request is lost between the read and the reset.
     */
    public final Object lock = CompatUtils.newObject();
    /**
     * When true, the next doWork run fetches every config in the param store's groups, not only
     * pendingConfigs; doWork clears it, and scheduleFetch treats it as work already pending.
     */
    public boolean fullFetchRequested;
    /**
     * Config names waiting for the next doWork. It is replaced by a fresh set rather than cleared
     * when drained, so doWork can iterate and extend the old set outside the lock.
     */
    public Set<String> pendingConfigs = CompatUtils.newHashSet();

    /**
     * Hands the provider's executor to the base task and keeps the provider for params, session,
     * helpers and scheduling.
     */
    public ParamsFetcher(ConfigProvider configProvider) {
        super(configProvider.executor);
        this.fullFetchRequested = false;
        this.client = configProvider;
    }

    @Override
    public final void doWork() {
        // Every return below still passes through the finally block, so the trace section is
        // always ended.
        Trace.beginSection("DeviceConfigParamsFetcher.doWork");
        try {
            Set<String> requested;
            boolean fullFetch;
            // Swapping in a new set lets scheduleFetch keep adding while this run works; a call
            // that arrives after the swap sees an empty set and schedules a fresh run.
            synchronized (lock) {
                requested = pendingConfigs;
                pendingConfigs = CompatUtils.newHashSet();
                fullFetch = fullFetchRequested;
                fullFetchRequested = false;
            }
            // With nothing queued and no full fetch there is no work, so the run returns without
            // touching the provider.
            if (requested.isEmpty() && !fullFetch) {
                return;
            }
            requested.size();
            ConfigProvider provider = this.client;
            // Both limits are read from the provider on every run, so a changed value applies to
            // the next fetch.
            long maxBatchSize = provider.getLongParam(BatchParam.MAX_FETCH_BATCH_SIZE.mParamName);
            long fetchBatchDelayMillis = provider.getLongParam(BatchParam.FETCH_BATCH_DELAY_MILLIS.mParamName);
            ConfigSession session = provider.session;
            // A non-positive limit disables batching: for example, 0 becomes Long.MAX_VALUE, so
            // every param lands in one batch.
            if (maxBatchSize <= 0) {
                maxBatchSize = Long.MAX_VALUE;
            }
            FetchHelper fetchHelper = provider.fetchHelper;
            Map<String, String> paramMap = provider.paramMap;
            HashSet missingConfigs = CompatUtils.newHashSet();
            Iterator configIterator = requested.iterator();
            // A requested name with no entry in groups, or with no groups map at all, is collected
            // for a single log message; it stays in requested and later yields no params.
            while (configIterator.hasNext()) {
                String configName = (String) configIterator.next();
                Map<String, Set<String>> groups = session.paramStore.groups;
                if (groups == null || !groups.containsKey(configName)) {
                    missingConfigs.add(configName);
                }
            }
            if (!missingConfigs.isEmpty()) {
                Context context = session.context;
                StringBuilder builder = CompatUtils.newStringBuilder();
                // Joins the names with commas and no trailing separator, e.g. {a, b} gives "a,b"
                // in HashSet iteration order.
                Iterator missingIterator = missingConfigs.iterator();
                if (missingIterator.hasNext()) {
                    while (true) {
                        builder.append(missingIterator.next());
                        if (!missingIterator.hasNext()) {
                            break;
                        }
                        builder.append(",");
                    }
                }
                TelemetryLogger.logMessage(context, LogUtils.concat("Configs not found in params_map asset [", builder.toString(), "]"));
            }
            // This runs after the missing check, so a full fetch adds every group key without
            // reporting any as missing; config_count in the duration event then counts them too.
            if (fullFetch) {
                Map<String, Set<String>> groups = session.paramStore.groups;
                requested.addAll(groups == null ? Collections.unmodifiableSet(CompatUtils.newHashSet()) : groups.keySet());
            }
            // Split the params of the requested configs into batches of at most maxBatchSize entries
            List batches = CompatUtils.newArrayList();
            // A config's params always go into one batch, because the current batch is closed
            // before they would overflow it. For example, with a limit of 5, config A with 3
            // params and then B with 4: 0+3 fits, but 3+4=7>5 closes [A], and B starts a new
            // batch, giving two batches. A single config larger than the limit still goes into one
            // batch.
            HashSet batch = CompatUtils.newHashSet();
            Iterator requestedIterator = requested.iterator();
            while (requestedIterator.hasNext()) {
                String configName = (String) requestedIterator.next();
                ParamStore paramStore = session.paramStore;
                Map<String, Set<String>> groups = paramStore.groups;
                // A missing groups map and a null lookup both end as an empty set, which adds
                // nothing to the batch.
                Set params = groups == null ? Collections.unmodifiableSet(CompatUtils.newHashSet()) : ObjectFactories.setFromMap(configName, groups);
                if (params == null) {
                    params = Collections.unmodifiableSet(CompatUtils.newHashSet());
                }
                // The check uses the raw param count, which includes params that are skipped below
                // for lacking a definition.
                if (batch.size() + params.size() > maxBatchSize) {
                    batches.add(batch);
                    batch = CompatUtils.newHashSet();
                }
                Iterator paramIterator = params.iterator();
                while (paramIterator.hasNext()) {
                    String paramName = (String) paramIterator.next();
                    // Params with no entry in defs are left out of the batch entirely.
                    ConfigParamDef configParamDef = (ConfigParamDef) paramStore.defs.get(paramName);
                    if (configParamDef != null) {
                        String valueString;
                        // The local value is read with the getter that matches the definition's
                        // type, so it can travel with the name. An unknown type is reported as a
                        // forced telemetry event and sends the bare name.
                        switch (configParamDef.type) {
                            case 1:
                                valueString = Boolean.toString(paramStore.getBoolean(session.context, paramName).booleanValue());
                                break;
                            case 2:
                                valueString = Long.toString(paramStore.getLong(session.context, paramName).longValue());
                                break;
                            case 3:
                                valueString = paramStore.getString(session.context, paramName);
                                break;
                            case 4:
                                valueString = Double.toString(paramStore.getDouble(session.context, paramName).doubleValue());
                                break;
                            default:
                                Context context = session.context;
                                float rate = TelemetryLogger.defaultRate;
                                Integer eventType = AppConstants.UNKNOWN_TYPE_EVENT;
                                TelemetryEvent telemetryEvent = new TelemetryEvent(context, eventType, rate);
                                String message = BooleanUtils.concatWithInt("Unknown MC type ", CompatUtils.newStringBuilder(), configParamDef.type);
                                Logger.warn("DeviceConfigTelemetryLogger", message);
                                telemetryEvent.forced = true;
                                if (telemetryEvent.enabled) {
                                    telemetryEvent.setMessage(message);
                                    telemetryEvent.prepare();
                                    telemetryEvent.flush();
                                }
                                valueString = "";
                                break;
                        }
                        // Entries become name:value, e.g. a long param x holding 5 gives "x:5". An
                        // empty string value or an unknown type leaves just the name.
                        if (!valueString.isEmpty()) {
                            paramName = LogUtils.concat(paramName, ":", valueString);
                        }
                        batch.add(paramName);
                    }
                }
            }
            // The last open batch is added only when it is non-empty, so a run whose configs yield
            // no defined params ends with no batches.
            if (!batch.isEmpty()) {
                batches.add(batch);
            }
            // With no batches, a targeted fetch simply ends, while a full fetch still sets
            // fetchCompleted and completes fetchFuture with true.
            if (batches.isEmpty()) {
                if (!fullFetch) {
                    return;
                }
                provider.fetchCompleted.getAndSet(true);
                provider.fetchFuture.complete(true);
                return;
            }
            Iterator countIterator = batches.iterator();
            // paramCount counts batch entries (plain names or name:value strings) and is reported
            // as param_count in the duration event.
            int paramCount = 0;
            while (countIterator.hasNext()) {
                paramCount += ((Set) countIterator.next()).size();
            }
            batches.size();
            // The timed section starts here; the reported duration covers the provider queries,
            // cache writes and sleeps between batches.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Iterator batchIterator = batches.iterator();
            int batchIndex = 0;
            boolean restartRequired = false;
            boolean anyUpdated = false;
            while (batchIterator.hasNext()) {
                Set batchParams = (Set) batchIterator.next();
                // The batch entries become the projection array of the provider query.
                String[] names = new String[batchParams.size()];
                batchParams.toArray(names);
                Uri uri = ConfigUris.MULTIPLE_CONFIG_URI;
                Map results = CompatUtils.newHashMap();
                try {
                    // An unstable client is acquired for each batch and released afterwards, on
                    // the normal path and when any throwable escapes.
                    ContentProviderClient contentProviderClient = fetchHelper.context.getContentResolver().acquireUnstableContentProviderClient(uri);
                    try {
                        if (contentProviderClient != null) {
                            // The selection is an empty string with no arguments and no sort
                            // order; the query URI comes from FetchHelper.buildQuery using the
                            // provider's paramMap.
                            Cursor query = contentProviderClient.query(FetchHelper.buildQuery(uri, fetchHelper, paramMap), names, "", new String[0], null);
                            try {
                                // A null or empty cursor is only logged; results stays empty, and
                                // the per-batch check below then reports every param as unfetched.
                                if (query == null || !query.moveToFirst()) {
                                    Logger.warnf("MobileConfigBaseClient", "no results returned for multipleConfigRequest %s", names);
                                } else if (query.moveToFirst()) {
                                    // Columns read: 0 name, 1 type, 2 raw value, 3 param name, 4
                                    // from-cache flag, 5 getter name, 6 source code, and 9 server
                                    // timestamp, the last only when the cursor has more than nine
                                    // columns.
                                    do {
                                        String name = query.getString(0);
                                        String typeString = query.getString(1);
                                        String rawValue = query.getString(2);
                                        Object value = rawValue;
                                        String paramName = query.getString(3);
                                        String fromCacheString = query.getString(4);
                                        String getterName = query.getString(5);
                                        MobileConfigValueSource source = MobileConfigValueSource.UNKNOWN;
                                        String sourceString = query.getString(6);
                                        if (sourceString != null) {
                                            try {
                                                // A source that is not an integer keeps UNKNOWN
                                                // rather than dropping the row.
                                                source = MobileConfigValueSource.fromInt(Integer.parseInt(sourceString));
                                            } catch (NumberFormatException ignored) {
                                                // keep UNKNOWN
                                            }
                                        }
                                        // -1 means no server timestamp; it stays -1 when column 9
                                        // is absent, null or unparsable.
                                        long serverTimestamp = -1L;
                                        if (query.getColumnCount() > 9) {
                                            String timestampString = query.getString(9);
                                            if (timestampString != null) {
                                                try {
                                                    serverTimestamp = Long.parseLong(timestampString);
                                                } catch (NumberFormatException ignored) {
                                                    Logger.warnf("MobileConfigBaseClient", "Could not convert server timestamp string '%s'", timestampString);
                                                }
                                            }
                                        }
                                        if (typeString == null) {
                                            Logger.warnf("MobileConfigBaseClient", "Null type for config param %s", name);
                                            // A continue inside a do-while jumps to the moveToNext
                                            // condition, so the row is skipped and the cursor
                                            // still advances.
                                            continue;
                                        }
                                        // A null getter name falls back to the row name, or to an
                                        // empty string when that is null too.
                                        if (getterName == null) {
                                            getterName = "";
                                            if (name != null) {
                                                getterName = name;
                                            }
                                        }
                                        boolean fromCache = Boolean.parseBoolean(fromCacheString);
                                        int type;
                                        // Types 1, 2 and 4 parse the raw value into Boolean, Long
                                        // and Double, type 3 keeps the raw String, and any other
                                        // type skips the row. The catch also covers a value that
                                        // fails Long or Double parsing, so a bad value skips its
                                        // row just like a bad type.
                                        try {
                                            type = Integer.parseInt(typeString);
                                            if (type == 1) {
                                                value = Boolean.parseBoolean(rawValue);
                                            } else if (type == 2) {
                                                NullChecks.checkNotNull(value);
                                                value = Long.parseLong(rawValue);
                                            } else if (type == 4) {
                                                NullChecks.checkNotNull(value);
                                                value = Double.valueOf(Double.parseDouble(rawValue));
                                            } else if (type != 3) {
                                                Logger.warnf("MobileConfigBaseClient", "Unrecognized type %s for config param %s", typeString, name);
                                                continue;
                                            }
                                        } catch (NumberFormatException e) {
                                            Logger.warnf("MobileConfigBaseClient", "Unrecognized type %s for config param %s", typeString, name, e);
                                            continue;
                                        }
                                        ValueSourceInfo configPolicy = new ValueSourceInfo(source, serverTimestamp);
                                        // Results are keyed by row name, so a later row with the
                                        // same name replaces an earlier one.
                                        results.put(name, new ConfigLookupResult(configPolicy, value, paramName, getterName, type, fromCache));
                                    } while (query.moveToNext());
                                }
                            } catch (Throwable queryError) {
                                // Closes the cursor and rethrows the first error, attaching any
                                // close failure as suppressed, as try-with-resources does.
                                if (query != null) {
                                    try {
                                        query.close();
                                    } catch (Throwable closeError) {
                                        ThrowableUtil.addSuppressed(queryError, closeError);
                                    }
                                }
                                throw queryError;
                            }
                            if (query != null) {
                                query.close();
                            }
                        } else {
                            // Without a provider client the error is reported and the batch ends
                            // with empty results.
                            fetchHelper.reportError("multipleConfigRequest: ContentProviderClient == null");
                            Logger.warn("MobileConfigBaseClient", "Content provider for the mobileconfig service not found");
                        }
                    } catch (Throwable clientError) {
                        if (contentProviderClient != null) {
                            try {
                                contentProviderClient.release();
                            } catch (Throwable releaseError) {
                                ThrowableUtil.addSuppressed(clientError, releaseError);
                            }
                        }
                        throw clientError;
                    }
                    if (contentProviderClient != null) {
                        contentProviderClient.release();
                    }
                } catch (RemoteException | SecurityException e) {
                    fetchHelper.reportException(e, "getMultiple");
                    Logger.error("MobileConfigBaseClient", "Could not find mobileconfigservice; is the service running?", e);
                } catch (NullPointerException e) {
                    fetchHelper.reportException(e, "getMultiple");
                    Logger.error("MobileConfigBaseClient", "multipleConfigRequest: Caught NullPointerException, probably from mobileconfigservice.", e);
                }
                // fetchedNames collects getter names that match a batch entry; its size is
                // compared with the batch below to find params the provider did not return.
                HashSet fetchedNames = CompatUtils.newHashSet();
                Iterator resultIterator = StringUtils.mapIterator(results);
                boolean batchUpdated = false;
                boolean batchRestartRequired = false;
                while (resultIterator.hasNext()) {
                    Map.Entry entry = AtomicFactory.nextEntry(resultIterator);
                    String key = (String) entry.getKey();
                    ConfigLookupResult configLookupResult = (ConfigLookupResult) entry.getValue();
                    String getterName = configLookupResult.getterName;
                    if (batchParams.contains(getterName)) {
                        fetchedNames.add(getterName);
                    }
                    Object value = configLookupResult.value;
                    String paramName = configLookupResult.paramName;
                    boolean fromCache = configLookupResult.fromCache;
                    ValueSourceInfo configPolicy = configLookupResult.policy;
                    MobileConfigValueSource source = configPolicy.source;
                    long serverTimestamp = configPolicy.serverTimestamp;
                    // A null value is logged and is neither written nor counted toward the update
                    // flags.
                    if (value == null) {
                        TelemetryLogger.logWarning(session.context, "ConfigParam fetched a null. Skipping.", key);
                        continue;
                    }
                    // The listed source ordinals are only reported, as a sampled, forced telemetry
                    // event carrying key, value, type, cache flag and source. Every other source
                    // is written to the session caches.
                    switch (source.ordinal()) {
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                        case 14:
                        case 15: {
                            Context context = session.context;
                            String valueString = value.toString();
                            float rate = TelemetryLogger.sampleRate;
                            Integer eventType = AppConstants.CONFIG_VALUE_EVENT;
                            TelemetryEvent telemetryEvent = new TelemetryEvent(context, eventType, rate);
                            telemetryEvent.forced = true;
                            if (telemetryEvent.enabled) {
                                telemetryEvent.setKey(key);
                                telemetryEvent.setValue(valueString);
                                telemetryEvent.setType(paramName);
                                telemetryEvent.setFromCache(fromCache);
                                telemetryEvent.setSource(source.toString());
                                telemetryEvent.prepare();
                                telemetryEvent.flush();
                            }
                            break;
                        }
                        default: {
                            CacheSet cacheSet = session.cacheSet;
                            ValueWriter writer;
                            ResultMode mode;
                            ValueSink sink;
                            // Dispatch on resultCode: 1 is boolean, 2 long, 3 string, and any
                            // other code goes to the double cache and sink. Each branch records
                            // the fetched value against the cached entry for that key before
                            // picking the matching writer and sink.
                            switch (configLookupResult.resultCode) {
                                case 1:
                                    ConfigSession.recordFetchedValue(source, configLookupResult, session, cacheSet.boolCache.get(key), value, key, paramName, serverTimestamp, fromCache);
                                    writer = cacheSet.boolResult;
                                    mode = ResultMode.FETCH;
                                    sink = session.sinkSet.boolSink;
                                    break;
                                case 2:
                                    ConfigSession.recordFetchedValue(source, configLookupResult, session, cacheSet.longCache.get(key), value, key, paramName, serverTimestamp, fromCache);
                                    writer = cacheSet.longResult;
                                    mode = ResultMode.FETCH;
                                    sink = session.sinkSet.longSink;
                                    break;
                                case 3:
                                    ConfigSession.recordFetchedValue(source, configLookupResult, session, cacheSet.stringCache.get(key), value, key, paramName, serverTimestamp, fromCache);
                                    writer = cacheSet.stringResult;
                                    mode = ResultMode.FETCH;
                                    sink = session.sinkSet.stringSink;
                                    break;
                                default:
                                    ConfigSession.recordFetchedValue(source, configLookupResult, session, cacheSet.doubleCache.get(key), value, key, paramName, serverTimestamp, fromCache);
                                    writer = cacheSet.doubleResult;
                                    mode = ResultMode.FETCH;
                                    sink = session.sinkSet.doubleSink;
                                    break;
                            }
                            // first: value was updated, second: an app restart is needed to apply it
                            Pair write = writer.write(source, sink, mode, value, key, paramName, serverTimestamp);
                            // The flags are ORed, so a single updated or restart-needing param
                            // marks the whole batch.
                            batchUpdated = StringUtils.firstBoolean(write) | batchUpdated;
                            batchRestartRequired = AtomicFactory.unboxBoolean(write.second) | batchRestartRequired;
                            break;
                        }
                    }
                }
                // When no param matched, only a count is logged, e.g. "Could not fetch any of 3
                // config params"; otherwise the unmatched batch entries are listed, joined with ",
                // ".
                if (batchParams.size() != fetchedNames.size()) {
                    if (fetchedNames.isEmpty()) {
                        TelemetryLogger.logWarning(session.context, StringFormatUtil.formatStrLocaleSafe("Could not fetch any of %d config params", Integer.valueOf(batchParams.size())), null);
                    } else {
                        HashSet notFetched = new HashSet(batchParams);
                        notFetched.removeAll(fetchedNames);
                        TelemetryLogger.logWarning(session.context, "Could not fetch the following config params", TextUtils.join(", ", notFetched));
                    }
                }
                // Batch flags fold into run-wide flags that decide the follow-up after the loop.
                Pair batchResult = CompatUtils.pairOfObjectBool(batchUpdated, batchRestartRequired);
                anyUpdated |= StringUtils.firstBoolean(batchResult);
                restartRequired |= AtomicFactory.unboxBoolean(batchResult.second);
                batchIndex++;
                // The delay only separates batches, so none follows the last one; an interrupt
                // cuts the sleep short and the next batch starts.
                if (batchIndex < batches.size()) {
                    try {
                        Thread.sleep(fetchBatchDelayMillis);
                    } catch (InterruptedException ignored) {
                        // go on with the next batch
                    }
                }
            }
            long duration = CompatUtils.elapsedSince(elapsedRealtime);
            Context context = session.context;
            int configCount = requested.size();
            int batchCount = batches.size();
            float rate = TelemetryLogger.sampleRate;
            Integer eventType = AppConstants.FETCH_DURATION_EVENT;
            // One sampled, forced duration event is sent per run; a JSON failure is logged, and
            // the event still goes out with whatever fields were added.
            TelemetryEvent durationEvent = new TelemetryEvent(context, eventType, rate);
            durationEvent.forced = true;
            if (durationEvent.enabled) {
                JSONObject extra = ObjectFactories.newJsonObject();
                try {
                    extra.put("is_full_fetch", fullFetch);
                    extra.put("config_count", configCount);
                    extra.put("param_count", paramCount);
                    extra.put("batch_count", batchCount);
                } catch (JSONException e) {
                    Logger.warnWithException("DeviceConfigTelemetryLogger", "logClientFetchDuration: Exception while constructing json.", e);
                }
                durationEvent.setDuration(duration);
                durationEvent.setExtra(extra);
                durationEvent.flush();
            }
            Object[] objArr = new Object[2];
            objArr[0] = context.getPackageName();
            objArr[1] = restartRequired ? "Restart app to get new values." : "Values have been updated. No restart required.";
            // The info line is written only with verbose logging, and its text depends on
            // restartRequired.
            if (session.verboseLogging) {
                Logger.infof("ParamFetcher", "##Maui##: %s: Successfully fetched values. %s", objArr);
            }
            // When anything changed, a full fetch queues a FullFetchTask on the batcher, and the
            // return skips the direct completion below.
            if (anyUpdated) {
                FullFetchTask fullFetchTask = fullFetch ? new FullFetchTask(provider) : null;
                TaskBatcher batcher = provider.scheduler.batcher;
                boolean alreadyScheduled;
                // scheduled is read and set under the batcher's lock, so only the caller that
                // flips it from false schedules the batcher, with no delay; other callers just add
                // their task.
                synchronized (batcher.lock) {
                    alreadyScheduled = batcher.scheduled;
                    batcher.scheduled = true;
                    if (fullFetchTask != null) {
                        batcher.tasks.add(fullFetchTask);
                    }
                }
                if (!alreadyScheduled) {
                    batcher.provider.scheduler.schedule(batcher, 0L);
                }
                return;
            }
            // When nothing was updated, a full fetch is completed here directly.
            if (fullFetch) {
                provider.fetchCompleted.getAndSet(true);
                provider.fetchFuture.complete(true);
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Queues config names and schedules doWork after a delay read from the trigger's delay param.
     * Only a call that finds nothing pending (no names and no full fetch) schedules a run; later
     * calls just add to the set that run will drain. AIDL triggers add 0 to 999 ms of random
     * jitter, so a 2000 ms param becomes 2000 to 2999 ms.
     */
    public final void scheduleFetch(FetchDelayTrigger fetchDelayTrigger, Set set) {
        long longParam = this.client.getLongParam(fetchDelayTrigger.mFetchDelayParam);
        if (fetchDelayTrigger == FetchDelayTrigger.AIDL) {
            longParam += ThreadLocalRandom.current().nextLong(1000L);
        }
        boolean alreadyPending = false;
        synchronized (this.lock) {
            if (!this.pendingConfigs.isEmpty() || this.fullFetchRequested) {
                alreadyPending = true;
            }
            // Duplicate names collapse in the set.
            this.pendingConfigs.addAll(set);
        }
        if (!alreadyPending) {
            // Scheduling happens outside the lock; if a doWork drains the set between the lock and
            // this call, the run scheduled here finds an empty set and returns early.
            this.client.scheduler.schedule(this, longParam);
        }
    }
}
