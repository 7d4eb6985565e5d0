/*
 * Turns image producer lifecycle events into Systrace sections and instant events. This happens
 * only when the receiver is a TraceProducer and Systrace.A09(8192L) returns true. onProducerStart
 * opens a section, stores its id and name in pendingTraces under the request id, and increments
 * nextTraceId. Each finish callback looks that entry up, closes the section and removes the entry.
 * Colons in names become underscores, and the other callbacks do nothing.
 */
package app.core;

import android.util.Pair;

import com.facebook.systrace.Systrace;
import com.facebook.systrace.TraceDirect;

import java.io.FileOutputStream;
import java.util.Map;

public abstract class SystraceProducerListener implements ProducerEventListener {

  /**
   * Pairs the current nextTraceId with the prefix plus the sanitized producer name, then begins a
   * section with them. The caller must increment nextTraceId afterwards so the next start gets a
   * new id. Example: producer "a:b" with prefix FRESCO_PRODUCER_ gives FRESCO_PRODUCER_a_b.
   */
  public static Pair startTrace(TraceProducer receiver, String producerName, String prefix) {
    String safeName = producerName.replace(':', '_');
    Preconditions2.checkExpressionNotNull(safeName);
    Pair tracePair = Pair.create(receiver.nextTraceId, StringConcatHelper.concat(prefix, safeName));
    Systrace.A05((String) tracePair.second, receiver.nextTraceId);
    return tracePair;
  }

  public static void endTrace(Object callerContext, Map pendingTraces) {
    // Does nothing if no section was stored for this key, for example when tracing was off at
    // start. Removing the entry makes a repeated finish a no-op.
    Pair trace = (Pair) pendingTraces.get(callerContext);
    if (trace != null) {
      String traceName = (String) trace.second;
      Object c = trace.first;
      Preconditions2.checkValueNotNull(c);
      Systrace.A06(traceName, ((Number) c).intValue());
      pendingTraces.remove(callerContext);
    }
  }

  /**
   * flag only feeds the null check on requestId; the result depends on the Systrace.A09(8192L)
   * check alone.
   */
  public static boolean isTracing(int flag, Object requestId) {
    Preconditions2.checkNotNull(requestId, flag);
    return !Systrace.A09(8192L) ? false : true;
  }

  @Override
  public final void onUltimateProducerReached(
      String requestId, String producerName, boolean successful) {}

  @Override
  public final boolean requiresExtraMap(String s) {
    return false;
  }

  @Override
  public final void onProducerEvent(String requestId, String producerName, String eventName) {
    if (this instanceof TraceProducer) {
      Preconditions2.checkAllArgs(requestId, producerName, eventName);
      if (!Systrace.A09(8192L)) {
        return;
      }
      String safeRequestId = requestId.replace(':', '_');
      Preconditions2.checkExpressionNotNull(safeRequestId);
      String safeProducer = producerName.replace(':', '_');
      Preconditions2.checkExpressionNotNull(safeProducer);
      String safeEvent = eventName.replace(':', '_');
      Preconditions2.checkExpressionNotNull(safeEvent);

      StringBuilder sb = CompatUtils.newStringBuilder();
      CommonHelpers.appendParts("FRESCO_PRODUCER_EVENT_", safeRequestId, "_", sb);
      CommonHelpers.appendParts(safeProducer, "_", safeEvent, sb);
      String traceName = sb.toString();

      // The enabled check is repeated after Systrace.A00. Without native tracing, the instant
      // event is built with TraceEvent and written through AccessibilityHelper.writeEvent.
      // Otherwise it is emitted natively with scope 't'.
      Systrace.A00();
      if (Systrace.A09(8192L)) {
        if (!TraceDirect.checkNative()) {
          FileOutputStream stream = TraceStream.outputStream;
          TraceEvent eventBuilder = TraceEvent.create(traceName, 'I');
          eventBuilder.builder.append('|').append('t').append('|');
          eventBuilder.appendData("");
          AccessibilityHelper.writeEvent(eventBuilder);
        } else {
          TraceDirect.nativeTraceInstant("", traceName, 't');
        }
      }
    }
  }

  @Override
  public final void onProducerFinishWithSuccess(
      String requestId, String producerName, Map<String, String> extra) {
    // Success, failure and cancellation each close the section in the same way.
    if (this instanceof TraceProducer) {
      TraceProducer receiver = (TraceProducer) this;
      if (isTracing(0, requestId)) {
        endTrace(requestId, receiver.pendingTraces);
      }
    }
  }

  @Override
  public final void onProducerFinishWithFailure(
      String requestId, String producerName, Throwable failure, Map<String, String> extra) {
    if (this instanceof TraceProducer) {
      TraceProducer receiver = (TraceProducer) this;
      if (isTracing(0, requestId)) {
        endTrace(requestId, receiver.pendingTraces);
      }
    }
  }

  @Override
  public final void onProducerFinishWithCancellation(
      String requestId, String producerName, Map<String, String> extra) {
    if (this instanceof TraceProducer) {
      TraceProducer receiver = (TraceProducer) this;
      if (isTracing(0, requestId)) {
        endTrace(requestId, receiver.pendingTraces);
      }
    }
  }

  @Override
  public final void onProducerStart(String requestId, String producerName) {
    if (!(this instanceof TraceProducer)) {
      return;
    }
    TraceProducer receiver = (TraceProducer) this;
    Preconditions2.checkArgs(requestId, producerName);
    if (!Systrace.A09(8192L)) {
      return;
    }
    Pair tracePair = startTrace(receiver, producerName, "FRESCO_PRODUCER_");
    // Entries are keyed by request id, so a second start for the same request replaces the stored
    // pair.
    receiver.pendingTraces.put(requestId, tracePair);
    receiver.nextTraceId++;
  }
}
