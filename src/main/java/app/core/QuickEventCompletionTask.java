/*
 * Finishes one quick event for its owning logger. It checks the filter's listener masks for the
 * event's ids, reads the debug value provider twice when the debug gate is on, and then runs each
 * data processor over the event. The completion future is set to the event in a finally block, so
 * waiters are released even if a processor throws; the exception still leaves run.
 */
package app.core;

import com.facebook.quicklog.QuickEventImpl;
import shaded.com.google.common.util.concurrent.SettableFuture;

public final /* synthetic */ class QuickEventCompletionTask implements Runnable {
    public static final String __redex_internal_original_name = "QuickPerformanceLoggerImpl$$ExternalSyntheticLambda4";
    public final /* synthetic */ PerformanceLoggerImpl owner;
    public final /* synthetic */ QuickEventImpl event;
    public final /* synthetic */ SettableFuture completion;

    public /* synthetic */ QuickEventCompletionTask(QuickEventImpl quickEventImpl, PerformanceLoggerImpl performanceLogger, SettableFuture completionFuture) {
        owner = performanceLogger;
        event = quickEventImpl;
        completion = completionFuture;
    }

    @Override
    public final void run() {
        PerformanceLoggerImpl owner = this.owner;
        QuickEventImpl quickEvent = this.event;
        SettableFuture completion = this.completion;
        try {
            ListenerDispatcherBase filter = PerformanceLoggerImpl.configOf(owner).filter;
            if (filter != null) {
                MarkerIdPair taggedId = quickEvent.A0C;
                int j = 0;
                // A tagged event matches if either its primary or its secondary id has filter
                // listeners; an untagged event uses its own marker id.
                if ((taggedId == null ? filter.listenerMask(quickEvent.getMarkerId(), 0) : filter.listenerMask(taggedId.primaryId, 0) | filter.listenerMask(taggedId.secondaryId, 0)) != 0) {
                    PerfEventListener[] listeners = filter.listeners;
                    if (listeners != null) {
                        for (; j < listeners.length; j++) {
                        }
                    }
                }
            }
            if (DebugGate.isEnabled()) {
                ValueProvider debugProvider = owner.debugValueProvider;
                debugProvider.get();
                debugProvider.get();
            }
            // Processors run in array order on this thread; a null array skips the step.
            MarkerProcessingWrapper[] dataProcessors = owner.dataProcessors;
            if (dataProcessors != null) {
                for (MarkerProcessingWrapper markerProcessingWrapper : dataProcessors) {
                    markerProcessingWrapper.process(quickEvent);
                }
            }
        } finally {
            completion.set(quickEvent);
        }
    }
}
