/*
 * React Native module giving JavaScript synchronous, read-and-reset access to tracing data kept in
 * static tables. getLoggedAnnotations snapshots the four TracingAnnotations maps into one nested
 * map, then clears them. getRelayMetadata summarises the Relay query tables into cache and
 * prefetch statistics and empties the cached-query map. It also records an initialization flag and
 * forwards process-start annotation codes to a sink function supplied at construction.
 */
package com.meta.react.modules.comettracing;

import app.core.AccessibilityHelper;
import app.core.AtomicFactory;
import app.core.BaseModule;
import app.core.CollectionHelpers;
import app.core.CompatUtils;
import app.core.ConstantSupplier;
import app.core.ConstructorDefaults;
import app.core.KotlinUnit;
import app.core.ObjectFactories;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.RelayQueryTracker;
import app.core.TracingAnnotations;
import app.core.UnaryFunction;
import app.core.ViewHelpers;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@ReactModule(name = "CometTracingUtilityModule")
public final class CometTracingUtilityModule extends BaseModule implements TurboModule {
  /**
   * Set only by setInitialized and read by wasInitialized; nothing in this module resets it.
   */
  public boolean initialized;
  /**
   * Receives the integer form of each registered process-start annotation. It stays null when the
   * single-argument constructor is used.
   */
  public UnaryFunction<Integer, KotlinUnit> processStartAnnotationSink;

  // Default-argument bridge: bit 2 of the mask selects the default sink.
  public CometTracingUtilityModule(ReactContext2 context, UnaryFunction sink, int mask, ConstructorDefaults defaults) {
    // With mask 6, 6 & 2 is 2, so the passed sink is ignored and ConstantSupplier(8) is used; with
    // mask 4, 4 & 2 is 0, so the passed sink is kept.
    this(context,
         (mask & 2) != 0 ? new ConstantSupplier(8) : sink);
  }

  public CometTracingUtilityModule(ReactContext2 context) {
    super(context);
  }

  public CometTracingUtilityModule(ReactContext2 context, UnaryFunction<? super Integer, KotlinUnit> sink) {
    super(context);
    Preconditions2.requireBoth(context, sink);
    this.processStartAnnotationSink = (UnaryFunction<Integer, KotlinUnit>) sink;
  }

  /**
   * Returns a map with keys "string", "double", "int" and "bool", each a copy of one annotation
   * table. It empties all four tables afterwards, so each annotation is reported at most once.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public final WritableMap getLoggedAnnotations() {
    WritableNativeMap root = CompatUtils.newWritableMap();

    WritableNativeMap stringMap = CompatUtils.newWritableMap();
    Map<String, String> strings = TracingAnnotations.stringAnnotations;
    Iterator iter = CollectionHelpers.entryIterator(strings);
    while (iter.hasNext()) {
      Map.Entry e = AtomicFactory.nextEntry(iter);
      stringMap.putString(AccessibilityHelper.entryKey(e), ObjectFactories.entryValueString(e));
    }
    root.putMap("string", stringMap);

    WritableNativeMap doubleMap = CompatUtils.newWritableMap();
    // This table holds Long values, which are written with putLong under the "double" key.
    Map<String, Long> longs = TracingAnnotations.doubleAnnotations;
    Iterator iter2 = CollectionHelpers.entryIterator(longs);
    while (iter2.hasNext()) {
      Map.Entry e2 = AtomicFactory.nextEntry(iter2);
      doubleMap.putLong(AccessibilityHelper.entryKey(e2), AccessibilityHelper.toLong(e2.getValue()));
    }
    root.putMap("double", doubleMap);

    WritableNativeMap intMap = CompatUtils.newWritableMap();
    Map<String, Integer> ints = TracingAnnotations.intAnnotations;
    Iterator iter3 = CollectionHelpers.entryIterator(ints);
    while (iter3.hasNext()) {
      Map.Entry e3 = AtomicFactory.nextEntry(iter3);
      intMap.putInt(AccessibilityHelper.entryKey(e3), ViewHelpers.entryIntValue(e3));
    }
    root.putMap("int", intMap);

    WritableNativeMap boolMap = CompatUtils.newWritableMap();
    Map<String, Boolean> bools = TracingAnnotations.boolAnnotations;
    Iterator iter4 = CollectionHelpers.entryIterator(bools);
    while (iter4.hasNext()) {
      Map.Entry e4 = AtomicFactory.nextEntry(iter4);
      boolMap.putBoolean(AccessibilityHelper.entryKey(e4), AtomicFactory.toBoolean(e4.getValue()));
    }
    root.putMap("bool", boolMap);

    // Clearing comes only after all four copies are built. A second call with no new annotations
    // logged in between returns four empty sub-maps.
    strings.clear();
    ints.clear();
    longs.clear();
    bools.clear();

    return root;
  }

  @Override
  public final String getName() {
    return "CometTracingUtilityModule";
  }

  /**
   * Returns cache and prefetch statistics for Relay queries. It empties the cached-query map but
   * leaves the attempted and completed tables untouched.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public final WritableMap getRelayMetadata() {
    WritableNativeMap result = CompatUtils.newWritableMap();

    Set<String> attempted = RelayQueryTracker.attemptedQueries;
    String cacheScenario = null;
    ArrayList cachedList = CompatUtils.newArrayList();
    ArrayList nonCachedList = CompatUtils.newArrayList();

    Map cached = RelayQueryTracker.cachedQueries;
    // Keys whose cached value is non-null go to cachedQueries and the rest to nonCachedQueries.
    Iterator iter = CollectionHelpers.entryIterator(cached);
    while (iter.hasNext()) {
      Map.Entry e = AtomicFactory.nextEntry(iter);
      Object key = e.getKey();
      if (e.getValue() != null) {
        cachedList.add(key);
      } else {
        nonCachedList.add(key);
      }
    }

    // Counts the iterated items of the cached map that are null; any such item makes the scenario
    // a cache miss.
    int missCount = 0;
    if (!cached.isEmpty()) {
      Iterator iter2 = CollectionHelpers.entryIterator(cached);
      while (iter2.hasNext()) {
        Object entry = CollectionHelpers.nextItem(iter2);
        if (entry == null) {
          missCount++;
        }
      }
    }
    // Captured before the removal loop below, so it reports how many entries existed at the time
    // of the call.
    int cachedCount = cached.size();
    if (!cached.isEmpty()) {
      Iterator iter3 = CollectionHelpers.entryIterator(cached);
      while (iter3.hasNext()) {
        CollectionHelpers.removeNext(iter3);
      }
    }

    // Counts completed prefetches whose flag converts to true.
    Map<String, Boolean> completed = RelayQueryTracker.completedQueries;
    int successCount = 0;
    if (!completed.isEmpty()) {
      Iterator iter4 = CollectionHelpers.entryIterator(completed);
      while (iter4.hasNext()) {
        Object value2 = CollectionHelpers.nextItem(iter4);
        if (AtomicFactory.toBoolean(value2)) {
          successCount++;
        }
      }
    }

    int completedCount = completed.size();

    // For example, 3 cached entries with 1 null give CACHE_MISS, and 3 with none null give
    // CACHE_HIT. An empty map gives a null scenario.
    if (missCount == 0) {
      cacheScenario = cachedCount > 0 ? "CACHE_HIT" : null;
    } else {
      cacheScenario = "CACHE_MISS";
    }

    int attemptedCount = RelayQueryTracker.attemptedQueries.size();
    // Success depends on the true-count and the completed count agreeing, for example 2 of 3
    // compared as 2 against 3.
    boolean success = CollectionHelpers.countsEqual(successCount, completedCount);

    result.putString("relayCacheScenario", cacheScenario);
    result.putInt("relayPrefetchQueryCompletedCount", completedCount);
    result.putInt("relayPrefetchQueryAttemptedCount", attemptedCount);
    result.putInt("relayCacheCount", cachedCount);
    result.putBoolean("relayPrefetchSuccess", success);
    result.putArray("cachedQueries", Arguments.fromList(cachedList));
    result.putArray("nonCachedQueries", Arguments.fromList(nonCachedList));

    return result;
  }

  @ReactMethod
  public final void registerProcessStartQPLAnnotations(double arg) {
    // The JavaScript number is truncated toward zero, so 12.9 becomes 12.
    int qplValue = (int) arg;
    this.processStartAnnotationSink.invoke(qplValue);
  }

  @ReactMethod
  public final void setInitialized() {
    this.initialized = true;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public final boolean wasInitialized() {
    return this.initialized;
  }
}
