/*
 * Sends one marker event to the listeners picked by a per-marker bit mask, and chooses the
 * callback from an integer event type. Types 1 to 3 call start, end and point on the listener.
 * Types 4, 5 and any other value write trace output, and only for SystraceListener listeners. Type
 * 6 selects listeners through the drop mask and then runs no callback for them. When a point is
 * traced, the event's PerfEventSlots holder is created on the event itself if it is missing.
 */
package app.core;

import com.facebook.common.time.AwakeTimeSinceBootClock;
import com.facebook.quicklog.QuickEventImpl;
import com.facebook.systrace.Systrace;
import com.facebook.systrace.TraceDirect;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

public final class QuickEventDispatcher extends ListenerDispatcherBase {
    /**
     * dispatch is static and never reads this clock; all times come from the event's own fields.
     */
    public final AwakeTimeSinceBootClock clock;

    public QuickEventDispatcher(AwakeTimeSinceBootClock clock, EventSink sink, PerfEventListener[] listeners) {
        super(sink, listeners);
        this.clock = clock;
    }

    /**
     * The event must be a QuickEventImpl, or the cast throws ClassCastException. index selects an
     * annotation for type 5 and a slot for the default branch; other types ignore it.
     */
    public static void dispatch(MarkerEvent event, QuickEventDispatcher self, int eventType, int index) {
        long dispatchMask;
        QuickEventImpl quickEvent = (QuickEventImpl) event;
        MarkerIdPair taggedId = quickEvent.A0C;
        // Untagged events use their own marker id. Tagged events OR the masks of the primary and
        // secondary ids, so a listener registered for both ids is still called only once. The
        // event's A01 value is passed where PerfLoggerConfig passes its level.
        if (taggedId == null) {
            dispatchMask = eventType == 6 ? self.dropListenerMask(event.getMarkerId()) : self.listenerMask(event.getMarkerId(), quickEvent.A01);
        } else {
            dispatchMask = eventType == 6 ? self.dropListenerMask(taggedId.primaryId) | self.dropListenerMask(taggedId.secondaryId) : self.listenerMask(taggedId.primaryId, quickEvent.A01) | self.listenerMask(taggedId.secondaryId, quickEvent.A01);
        }
        // A zero mask or a null listeners array ends the dispatch with no callbacks.
        if (dispatchMask != 0) {
            PerfEventListener[] listeners = self.listeners;
            if (listeners == null) {
                return;
            }

            // Bit j of the mask selects listener j.
            long i = 1;
            int j = 0;
            // Only listeners at positions 0 to 63 can be selected: after 64 shifts the bit i
            // becomes zero, so any later listener never matches.
            while (j < listeners.length) {
                if ((dispatchMask & i) != 0) {
                    event.getMarkerId();
                    switch (eventType) {
                        case 1:
                            listeners[j].onMarkerStart(event);
                            break;
                        case 2:
                            listeners[j].onMarkerEnd(event);
                            break;
                        case 3:
                            listeners[j].onMarkerPoint(event);
                            break;
                        case 4:
                            if (listeners[j] instanceof SystraceListener && Systrace.A09(4L)) {
                                int markerId = event.getMarkerId();
                                int eventInstanceId = quickEvent.A04;
                                String markerName = String.valueOf(markerId);
                                // The cookie is markerId XOR (A04 × 179426549) in int arithmetic,
                                // which may wrap. With markerId 10 and A04 0 the cookie is 10.
                                // Types 5 and the default branch use the same formula, so all
                                // three produce the same cookie for one event.
                                int traceCookie = markerId ^ (eventInstanceId * 179426549);
                                if (Systrace.A09(4L)) {
                                    // The native call is used when available. Otherwise the line
                                    // is built by hand from the marker name, type 'F', the text
                                    // <X> and the cookie, then handed to TraceWriter.
                                    if (TraceDirect.checkNative()) {
                                        TraceDirect.nativeAsyncTraceCancel(markerName, traceCookie);
                                    } else {
                                        FileOutputStream stream = TraceFile.stream;
                                        TraceLineBuilder builder = TraceLineBuilder.create(markerName, 'F');
                                        builder.appendText("<X>");
                                        builder.appendId(traceCookie);
                                        TraceWriter.write(builder);
                                    }
                                }
                            }
                            break;
                        case 5:
                            if (listeners[j] instanceof SystraceListener && true == Systrace.A09(4L)) {
                                // Converting A07 from nanoseconds to milliseconds and back cuts it
                                // to whole milliseconds; for example, 1,234,567 ns becomes
                                // 1,000,000 ns.
                                long millis = TimeUnit.NANOSECONDS.toMillis(quickEvent.A07);
                                int markerId = event.getMarkerId();
                                int eventInstanceId = quickEvent.A04;
                                AnnotationList annotations = quickEvent.A0Q;
                                // The key and value are read from the event's annotation list at
                                // the same index.
                                String annotationKey = annotations.keyAt(index);
                                String annotationValue = annotations.valueAt(index);
                                String markerName = String.valueOf(markerId);
                                long nanos = TimeUnit.MILLISECONDS.toNanos(millis);
                                Systrace.A08(markerName, TextUtil.concat("<ANNOTATION>=", annotationKey, "->", annotationValue), (markerId ^ (eventInstanceId * 179426549)), 274877906944L, nanos);
                            }
                            break;
                        case 6:
                            break;
                        default:
                            // Any other type, including 7 from PerfLoggerConfig.tracePoint, traces
                            // the point stored in slot index. The slot holder is created on the
                            // event if absent, so reading it never hits null. index must be below
                            // the array length, 5 for a new holder, or an
                            // ArrayIndexOutOfBoundsException follows.
                            PerfEventSlots perfEventSlots = quickEvent.A0A;
                            if (perfEventSlots == null) {
                                PerfEventSlots perfEventSlots2 = new PerfEventSlots();
                                quickEvent.A0A = perfEventSlots2;
                                perfEventSlots = perfEventSlots2;
                            }
                            // The slot's stored value is added to A07; a slot of 500 with A07 of
                            // 1,000 gives 1,500.
                            long pointTime = perfEventSlots.timestamps[index] + quickEvent.A07;
                            if (listeners[j] instanceof SystraceListener) {
                                // As in type 5, the time is cut to whole milliseconds before it is
                                // passed on as nanoseconds.
                                long millis = TimeUnit.NANOSECONDS.toMillis(pointTime);
                                if (true == Systrace.A09(4L)) {
                                    int markerId2 = event.getMarkerId();
                                    int eventInstanceId2 = quickEvent.A04;
                                    PerfEventSlots perfEventSlots3 = quickEvent.A0A;
                                    if (perfEventSlots3 == null) {
                                        PerfEventSlots perfEventSlots4 = new PerfEventSlots();
                                        quickEvent.A0A = perfEventSlots4;
                                        perfEventSlots3 = perfEventSlots4;
                                    }
                                    String str = perfEventSlots3.annotationNames[index];
                                    // A slot with no name is traced with an empty name instead of
                                    // null.
                                    if (str == null) {
                                        str = "";
                                    }
                                    String markerName = String.valueOf(markerId2);
                                    int traceCookie = markerId2 ^ (eventInstanceId2 * 179426549);
                                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                    Systrace.A08(markerName, str, traceCookie, 4L, timeUnit.toNanos(millis));
                                    PerfEventSlots perfEventSlots5 = quickEvent.A0A;
                                    if (perfEventSlots5 == null) {
                                        PerfEventSlots perfEventSlots6 = new PerfEventSlots();
                                        quickEvent.A0A = perfEventSlots6;
                                        perfEventSlots5 = perfEventSlots6;
                                    }
                                    AnnotationData pdata = perfEventSlots5.pdata[index];
                                    // Slot data, when present, becomes a second trace entry:
                                    // <PDATA>= followed by its string form, with the same name,
                                    // cookie and time as the first.
                                    if (pdata != null) {
                                        long nanos = timeUnit.toNanos(millis);
                                        Systrace.A08(markerName, StringBuilders.startWith("<PDATA>=", Preconditions2.stringOf(pdata)).toString(), traceCookie, 274877906944L, nanos);
                                    }
                                }
                            }
                            break;
                    }
                }
                j++;
                i <<= 1;
            }
        }
    }
}
