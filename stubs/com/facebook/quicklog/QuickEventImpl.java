// Stand-in for QuickPerformanceLogger's marker event record: the fields the app's logger reads
// and writes (ids, times, sampling, annotations and point slots).
package com.facebook.quicklog;

import app.core.AnnotationList;
import app.core.LockedEventHolder;
import app.core.MarkerEvent;
import app.core.MarkerIdPair;
import app.core.MarkerMetadata;
import app.core.PerfEventSlots;

public class QuickEventImpl implements MarkerEvent {
    public int markerId;
    /** Data-access level; 0 is none. */
    public int A00;
    /** Marker flags; bit 1 marks a manual marker. */
    public int A01;
    /** How many times markerStart was called again without an end. */
    public int A03;
    /** Instance id of this marker run. */
    public int A04;
    /** Duration in nanoseconds. */
    public long A05;
    /** Set when metadata was attached. */
    public int A06;
    /** Start time in nanoseconds since boot. */
    public long A07;
    /** Sample rate (low bits), method (bits 32-39) and sample source (bits 48-55). */
    public long A08;
    /** Time to live in milliseconds. */
    public long A09;
    public PerfEventSlots A0A;
    public MarkerMetadata A0B;
    public MarkerIdPair A0C;
    public Number A0F;
    public String A0I;
    /** End action: 2 success, 3 fail, 4 cancel. */
    public int A0J;
    /** Logged whatever the configuration says. */
    public boolean A0K;
    public String A0L;
    public String A0M;
    public AnnotationList A0Q;
    public LockedEventHolder A0R;
    public long mTimestampMs;

    /** Comma-separated trace tags; empty when there are none. */
    public String traceTags = "";

    @Override
    public int getMarkerId() {
        return markerId;
    }

    @Override
    public String getTraceTags() {
        return traceTags;
    }
}
