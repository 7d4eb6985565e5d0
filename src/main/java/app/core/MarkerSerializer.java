/*
 * Turns a marker event into a logger event. It creates the event through the AnalyticsLogger, sets
 * its timestamp, then writes into the event's map. It writes fixed fields, optional fields, typed
 * annotations, trace tags, an outcome marker, ttl, scenario, timestamped points with their own
 * annotation data, an error note and sectioned metadata. Every write goes through the logger's put
 * methods on opaque Object maps, so the logger owns the map format. splitAnnotationList is the
 * shared helper that turns ",,,"-joined values into arrays. The marker is read almost everywhere,
 * but writeMarker also writes back to it: it can attach an empty metadata holder and drop a
 * trailing section key.
 */
package app.core;

import android.util.Pair;

import com.facebook.quicklog.QuickEventImpl;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// TLDR: This class converts an internal marker into an event object.
// Details:
// writeMarker is the entry point of the class.
// ---------------- Static Variables ----------------
// 1 EMPTY_STRING_ARRAY: reusable zero-size String[] used when splitAnnotationList receives null/empty.
// 2 SCENARIO_NAME: value of the "scenario" system property read at class init; added to every written marker if non-null.
// --------------------------------------------------
public abstract class MarkerSerializer {
  public static final String[] EMPTY_STRING_ARRAY = new String[0];
  public static final String SCENARIO_NAME = System.getProperty("scenario", null);
  /**
   * Returns the filled event, or null for the one marker id excluded at the end. The argument must
   * really be a QuickEventImpl, because its fields are read directly after the cast below.
   */
  public static Object writeMarker(AnalyticsLogger logger, MarkerEvent markerEvent) {
    Object event = logger.createEvent();
    // Any other MarkerEvent implementation fails here with ClassCastException, after the event has
    // already been created.
    QuickEventImpl quickEvent = (QuickEventImpl) markerEvent;
    logger.setTimestamp(event, quickEvent.mTimestampMs);
    Object eventMap = logger.getEventMap(event);
    logger.putInt(eventMap, "marker_id", markerEvent.getMarkerId());
    logger.putInt(eventMap, "instance_id", quickEvent.A04);
    // A08 packs several values: the int cast keeps its low 32 bits as the rate, bits 48-55 give
    // the source, and bits 32-39 feed the method lookup below. For example, 0x0003000200000064
    // gives rate 100, source 3 and method code 2.
    logger.putInt(eventMap, "sample_rate", (int) quickEvent.A08);
    logger.putInt(eventMap, "sample_source", (int) (((quickEvent.A08) >> 48) & 0xff));
    // The boot time is converted from nanoseconds to milliseconds with truncation, so 1,999,999 ns
    // becomes 1 ms, while duration_ns is written as the raw value.
    logger.putLong(eventMap, "time_since_boot_ms", TimeUnit.NANOSECONDS.toMillis(quickEvent.A07));
    logger.putLong(eventMap, "duration_ns", quickEvent.A05);
    logger.putInt(eventMap, "action_id", quickEvent.A0J);
    // Only bit 1 (value 2) of A01 matters here: A01 = 3 gives type 2, and A01 = 1 gives type 1.
    logger.putInt(eventMap, "marker_type", (quickEvent.A01 & 2) > 0 ? 2 : 1);
    // label is reused below for the client library name, which is safe because method has already
    // been written by then.
    String label = NetworkMethodMapper.resolve((int) (((quickEvent.A08) >> 32) & 0xff), quickEvent.A0M, quickEvent.A0L);
    logger.putString(eventMap, "method", label);
    int daLevel = quickEvent.A00;
    // Zero counts as unset, so no da_level key is written for it.
    if (daLevel != 0) {
      logger.putInt(eventMap, "da_level", daLevel);
    }
    String daType = quickEvent.A0I;
    if (daType != null) {
      logger.putString(eventMap, "da_type", daType);
    }
    Number clientLibraryId = quickEvent.A0F;
    if (clientLibraryId != null) {
      // Codes 1 to 35 each have their own name. Any other value, including 0 or a negative one,
      // falls to the default name, and the whole key is left out only when A0F is null.
      switch (clientLibraryId.intValue()) {
        case 1: {
          label = "ig_qpl";
          break;
        }
        case 2: {
          label = "stella_qpl";
          break;
        }
        case 3: {
          label = "aloha_qpl";
          break;
        }
        case 4: {
          label = "fblite_qpl";
          break;
        }
        case 5: {
          label = "vibes_qpl";
          break;
        }
        case 6: {
          label = "aura_qpl";
          break;
        }
        case 7: {
          label = "twilight_qpl";
          break;
        }
        case 8: {
          label = "ads_manager_qpl";
          break;
        }
        case 9: {
          label = "eclipse_qpl";
          break;
        }
        case 10: {
          label = "airwave_qpl";
          break;
        }
        case 11: {
          label = "milanda_qpl";
          break;
        }
        case 12: {
          label = "aria_qpl";
          break;
        }
        case 13: {
          label = "gizmo_qpl";
          break;
        }
        case 14: {
          label = "hubble_qpl";
          break;
        }
        case 15: {
          label = "reflect_qpl";
          break;
        }
        case 16: {
          label = "oxygen_qpl";
          break;
        }
        case 17: {
          label = "rooms_qpl";
          break;
        }
        case 18: {
          label = "origami_qpl";
          break;
        }
        case 19: {
          label = "anna_qpl";
          break;
        }
        case 20: {
          label = "assistant_qpl";
          break;
        }
        case 21: {
          label = "catalyst_qpl";
          break;
        }
        case 22: {
          label = "oculus_perflogs_qpl";
          break;
        }
        case 23: {
          label = "wearable_sdk_qpl";
          break;
        }
        case 24: {
          label = "quest_java_qpl";
          break;
        }
        case 25: {
          label = "igvr_qpl";
          break;
        }
        case 26: {
          label = "whatsapp_qpl";
          break;
        }
        case 27: {
          label = "fb4a_xplat_qpl";
          break;
        }
        case 28: {
          label = "ig_xplat_qpl";
          break;
        }
        case 29: {
          label = "stella_xplat_qpl";
          break;
        }
        case 30: {
          label = "vibes_xplat_qpl";
          break;
        }
        case 31: {
          label = "aura_xplat_qpl";
          break;
        }
        case 32: {
          label = "airwave_xplat_qpl";
          break;
        }
        case 33: {
          label = "igvr_xplat_qpl";
          break;
        }
        case 34: {
          label = "qpl_health_monitor";
          break;
        }
        case 35: {
          label = "test_qpl";
          break;
        }
        default: {
          label = "fb4a_qpl";
          break;
        }
      }
      logger.putString(eventMap, "client_library", label);
    }
    // first holds alternating key/value strings, second holds one type code per pair
    Pair snapshot = quickEvent.A0Q.snapshot();
    List annotationEntries = (List) snapshot.first;
    List annotationTypes = (List) snapshot.second;
    // Subtracting one keeps i + 1 inside the list, so a trailing key without a value is skipped.
    // An empty list gives -1 and no iterations, and a size of 4 gives 3, visiting i = 0 and i = 2.
    int ann_count = annotationEntries.size() - 1;
    // Each nested map is created on the first annotation of its type, so categories with no
    // entries never appear in the event.
    Object annString = null;
    Object annInt = null;
    Object annStringArray = null;
    Object annIntArray = null;
    Object annDouble = null;
    Object annDoubleArray = null;
    Object annBool = null;
    Object annBoolArray = null;
    for (int i = 0; i < ann_count; i += 2) {
      String key = (String) annotationEntries.get(i);
      String value = AccessibilityHelper.getListItem(annotationEntries, i + 1);
      // There is one type code per key/value pair, so pair i is typed by entry i / 2: i = 2 reads
      // the second type.
      switch (CompatUtils.unboxInt(annotationTypes.get(i / 2))) {
        case 1: {
          if (annString == null) {
            annString = logger.putNestedMap(eventMap, "annotations");
          }
          logger.putString(annString, key, value);
          continue;
        }
        case 2: {
          if (annInt == null) {
            annInt = logger.putNestedMap(eventMap, "annotations_int");
          }
          // A non-numeric value makes Long.parseLong throw NumberFormatException, and nothing in
          // this loop catches it, so it leaves writeMarker.
          logger.putLong(annInt, key, Long.parseLong(value));
          continue;
        }
        case 3: {
          if (annInt == null) {
            annInt = logger.putNestedMap(eventMap, "annotations_int");
          }
          logger.putLong(annInt, key, Long.parseLong(value));
          continue;
        }
        case 4: {
          if (annStringArray == null) {
            annStringArray = logger.putNestedMap(eventMap, "annotations_string_array");
          }
          // Array values arrive as one ",,,"-joined string: "a,,,b" becomes ["a", "b"], and null
          // or empty becomes a zero-length array.
          logger.putStringList(annStringArray, key, splitAnnotationList(value));
          continue;
        }
        case 5: {
          if (annIntArray == null) {
            annIntArray = logger.putNestedMap(eventMap, "annotations_int_array");
          }
          logger.putStrings(annIntArray, key, splitAnnotationList(value));
          continue;
        }
        case 6: {
          if (annDouble == null) {
            annDouble = logger.putNestedMap(eventMap, "annotations_double");
          }
          logger.putDouble(annDouble, key, Double.parseDouble(value));
          continue;
        }
        case 7: {
          if (annDoubleArray == null) {
            annDoubleArray = logger.putNestedMap(eventMap, "annotations_double_array");
          }
          logger.putStringArrayValues(annDoubleArray, key, splitAnnotationList(value));
          continue;
        }
        case 8: {
          if (annBool == null) {
            annBool = logger.putNestedMap(eventMap, "annotations_bool");
          }
          logger.putBoolean(annBool, key, Boolean.parseBoolean(value));
          continue;
        }
        case 9: {
          if (annBoolArray == null) {
            annBoolArray = logger.putNestedMap(eventMap, "annotations_bool_array");
          }
          logger.putStringArray(annBoolArray, key, splitAnnotationList(value));
          continue;
        }
        case 10: {
          if (annIntArray == null) {
            annIntArray = logger.putNestedMap(eventMap, "annotations_int_array");
          }
          logger.putStrings(annIntArray, key, splitAnnotationList(value));
          continue;
        }
        // Unknown type codes are skipped here, whereas the point annotations further down throw
        // for them.
        default: {
          continue;
        }
      }
    }
    String trace_tags = markerEvent.getTraceTags();
    // An empty tag string is omitted. getTraceTags must not return null, because isEmpty is called
    // on the result directly.
    if (!trace_tags.isEmpty()) {
      logger.putString(eventMap, "trace_tags", trace_tags);
    }
    // The same A0J written as action_id picks the outcome: 3 gives client_fail, 4 gives
    // client_cancel, and any other value gives client_tti.
    String marker = quickEvent.A0J == 3 ? "client_fail" : quickEvent.A0J == 4 ? "client_cancel" : "client_tti";
    logger.putString(eventMap, "marker", marker);
    long ttl_ms = quickEvent.A09;
    // -1 marks "no ttl", so that value is never written.
    if (ttl_ms != -1) {
      logger.putLong(eventMap, "ttl_ms", ttl_ms);
    }
    if (SCENARIO_NAME != null) {
      logger.putString(eventMap, "scenario", SCENARIO_NAME);
    }
    StringBuilder error = null;
    // A nonzero A03 adds a message, but the error key is only written after the points section.
    if (quickEvent.A03 != 0) {
      if(error == null) {
        error = CompatUtils.newStringBuilder();
      }
      error.append("markerStart called multiple times without end or cancel");
    }
    // Without a slot holder no "points" key is written at all.
    PerfEventSlots slots = quickEvent.A0A;
    if (slots != null) {
      // This container is the source each per-point map is built from, and it is attached as
      // "points" once every slot has been processed.
      Object timestampMap = logger.getContext();
      AnnotationWriter writer = null;
      // Occurrences are counted per point name across this one marker, so the limit of 1000
      // applies per name rather than per marker.
      AbstractMap counts = CompatUtils.newHashMap();
      int count = slots.count;
      for (int i = 0; i < count; ++i) {
        long timeSinceStart = TimeUnit.NANOSECONDS.toMillis(slots.timestamps[i]);
        int counter = slots.counters[i];
        // Unnamed slots share the empty name, so they also share a single count.
        String point_name = slots.annotationNames[i] == null ? "" : slots.annotationNames[i];
        AnnotationData pdata = slots.pdata[i];
        // Slots whose counter is above 7 are neither counted nor written.
        if (counter <= 7) {
          Number currentCount = AccessibilityHelper.getCountFor(point_name, counts);
          // For example, a third occurrence of a name finds 2 and stores 3. Occurrences past 1000
          // are still counted but are not written.
          int nextCount = currentCount == null ? 1 : currentCount.intValue() + 1;
          counts.put(point_name, nextCount);
          // at most 1000 points are written per point name
          if(nextCount <= 1000) {
            Object timestampMapPerPoint = logger.newMapFromArray(timestampMap);
            logger.putLong(timestampMapPerPoint, "timeSinceStart", timeSinceStart);
            logger.putString(timestampMapPerPoint, "name", point_name);
            if (pdata != null) {
              Object dataMap = logger.putNestedMap(timestampMapPerPoint, "data");
              if (writer == null) {
                // One writer is built on first need and reused for every later point; only its
                // currentMap changes from point to point.
                writer = new AnnotationWriter(logger);
              }
              writer.currentMap = dataMap;
              int index;
              int strIndex;
              // pairs holds two strings per entry, so strIndex advances twice as fast as index:
              // entry 2 reads pairs[4], pairs[5] and types[2].
              for (index = 0, strIndex = 0; index < pdata.count; ++index, strIndex +=2) {
                String type = pdata.pairs[strIndex];
                String value = pdata.pairs[strIndex + 1];
                int annotationType = pdata.types[index];
                // Entries with a null value are skipped and leave no key behind.
                if (value != null) {
                  try {
                    // getTargetMap returns the map for this type within the current point's data.
                    // Unlike the top-level loop, type 2 is parsed as an int and type 3 as a long.
                    switch (annotationType) {
                      case 1: {
                        writer.logger.putString(AnnotationWriter.getTargetMap(writer, annotationType), type, value);
                        break;
                      }
                      case 2: {
                        writer.logger.putInt(AnnotationWriter.getTargetMap(writer, annotationType), type, Integer.parseInt(value));
                        break;
                      }
                      case 3: {
                        writer.logger.putLong(AnnotationWriter.getTargetMap(writer, annotationType), type, Long.parseLong(value));
                        break;
                      }
                      case 4: {
                        // value is non-null here, but an empty string still splits to [""], a
                        // one-element array, rather than the empty array splitAnnotationList would
                        // return.
                        writer.logger.putStringList(AnnotationWriter.getTargetMap(writer, annotationType), type, value.split(",,,"));
                        break;
                      }
                      case 5: {
                        writer.logger.putStrings(AnnotationWriter.getTargetMap(writer, annotationType), type, value.split(",,,"));
                        break;
                      }
                      case 6: {
                        writer.logger.putDouble(AnnotationWriter.getTargetMap(writer, annotationType), type, Double.parseDouble(value));
                        break;
                      }
                      case 7: {
                        writer.logger.putStringArrayValues(AnnotationWriter.getTargetMap(writer, annotationType), type, value.split(",,,"));
                        break;
                      }
                      case 8: {
                        writer.logger.putBoolean(AnnotationWriter.getTargetMap(writer, annotationType), type, Boolean.parseBoolean(value));
                        break;
                      }
                      case 9: {
                        writer.logger.putStringArray(AnnotationWriter.getTargetMap(writer, annotationType), type, value.split(",,,"));
                        break;
                      }
                      case 10: {
                        writer.logger.putStrings(AnnotationWriter.getTargetMap(writer, annotationType), type, value.split(",,,"));
                        break;
                      }
                      default: {
                        // An unknown type code is thrown rather than skipped, unlike the top-level
                        // annotation loop.
                        throw LogUtils.createException("Unsupported type: ", annotationType);
                      }
                    }
                    // This line is reached only after a successful write, and it jumps straight to
                    // the next entry.
                    continue;
                  } catch (NumberFormatException e) {
                    // A value that fails to parse as int, long or double is logged, and only that
                    // entry is dropped; the rest of the point's data is still written.
                    Logger.logError("QPL", "Failed to parse int annotation", e);
                  }
                }
              }
              // The writer's current map and buffer are reset before the next point reuses the
              // writer.
              writer.currentMap = null;
              writer.buffer.clear();
            }
          }
        }
      }
      // The container is attached even when no slot passed the counter and count limits.
      logger.logMeta(eventMap, timestampMap, "points");
    }
    if (error != null) {
      logger.putString(eventMap, "error", error.toString());
    }
    // A zero A06 skips metadata entirely, even if values were recorded.
    if(quickEvent.A06 != 0) {
      MarkerMetadata markerMetadata = quickEvent.A0B;
      if (markerMetadata == null) {
        // The new empty holder is stored on the marker. Its value list is empty, so nothing is
        // written for it this time.
        markerMetadata = new MarkerMetadata();
        quickEvent.A0B = markerMetadata;
      }
      ArrayList<Object> metadataValues = markerMetadata.values;
      if(!metadataValues.isEmpty()) {
        Object metadataMap = logger.putNestedMap(eventMap, "metadata");
        // a non-null key opens a section; a null key stands for the next name/value pair
        ArrayList<String> keys = markerMetadata.keys;
        Object obj = null;
        int lastKeyIndex = CompatUtils.lastIndex(keys);
        // A non-null key at the end opens a section with no pairs, so it is removed from the
        // marker's own key list before the walk.
        if (lastKeyIndex >= 0 && keys.get(lastKeyIndex) != null) {
          keys.remove(lastKeyIndex);
        }
        int keysSize = keys.size();
        int valueIndex = 0;
        // Each null key consumes two values, a name and then a value. For example, keys [s, null,
        // null] with values [a, 1, b, "x"] give section s the entries a = 1 and b = "x".
        for (int keysIndex = 0; keysIndex < keysSize; keysIndex++) {
          String innerKey = keys.get(keysIndex);
          if (innerKey != null) {
            obj = logger.putNestedMap(metadataMap, innerKey);
          } else {
            int i = valueIndex + 1;
            String str = (String) metadataValues.get(valueIndex);
            int i2 = i + 1;
            Object customObj = metadataValues.get(i);
            valueIndex = i2;
            // Values of any other type, such as Float, still consume their two slots but write
            // nothing.
            if (customObj instanceof String) {
              logger.putString(obj, str, (String) customObj);
            } else if (customObj instanceof Integer) {
              logger.putInt(obj, str, CompatUtils.unboxInt(customObj));
            } else if (customObj instanceof Long) {
              logger.putLong(obj, str, ((Long) customObj).longValue());
            } else if (customObj instanceof Double) {
              logger.putDouble(obj, str, ((Double) customObj).doubleValue());
            } else if (customObj instanceof Boolean) {
              logger.putBoolean(obj, str, DisplayMetricsUtils.unboxBoolean(customObj));
            } else if (customObj instanceof String[]) {
              logger.putStringList(obj, str, (String[]) customObj);
            } else if (customObj instanceof int[]) {
              logger.putIntArray(obj, str, (int[]) customObj);
            } else if (customObj instanceof long[]) {
              logger.putLongArray(obj, str, (long[]) customObj);
            }
          }
        }
      }
    }
    // the event is not returned for marker 196678
    return markerEvent.getMarkerId() != 196678 ? event : null;

  }

  /**
   * Splits a ",,,"-joined annotation value into its parts. Null or empty input returns the shared
   * zero-length array, so every caller gets an array and never null.
   */
  public static String[] splitAnnotationList(String annotationValue) {
    if (annotationValue != null && !annotationValue.isEmpty()) {
      return annotationValue.split(",,,");
    }
    return EMPTY_STRING_ARRAY;
  }
}
