package app.core;

import com.facebook.quicklog.QuickEventImpl;

/** Processes the data of a marker event. */
public interface MarkerProcessingWrapper {
    void process(QuickEventImpl event);
}
