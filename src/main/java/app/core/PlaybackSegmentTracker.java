/*
 * Measures segments against the elapsed-realtime clock and accumulates statistics about them while
 * holding the object's lock. For a segment to be recorded, startTime must hold a non-negative time
 * before endSegment runs. endSegment then counts the segment, adds its length to the total, tracks
 * first, last and longest, and clears the pending markers. reset, which the constructor also runs,
 * empties every counter and reference.
 */
package app.core;

import android.os.SystemClock;

import java.util.List;

public final class PlaybackSegmentTracker {
  public final List<PlaybackSegment> segments;
  public final TimelineConfig timeline;
  public int totalSegments;
  public int unpausedCount;
  public long totalDuration;
  public long startTime;
  public long pendingStart;
  public PlaybackSegment firstSegment;
  public PlaybackSegment lastSegment;
  public PlaybackSegment longestSegment;
  public long pendingMark;

  public final ClockSource eventSink;

  public PlaybackSegmentTracker(ClockSource eventSink, TimelineConfig timeline) {
    this.eventSink = eventSink;
    this.timeline = timeline;
    segments = CompatUtils.newArrayList();
    reset();
  }

  public synchronized void reset() {
    totalSegments = 0;
    unpausedCount = 0;
    totalDuration = 0L;
    startTime = -1L;
    pendingStart = -1L;
    firstSegment = null;
    lastSegment = null;
    longestSegment = null;
    segments.clear();
    pendingMark = -1L;
  }

  public synchronized void endSegment() {
    long now = SystemClock.elapsedRealtime();
    long start = startTime;
    // A negative startTime means no segment is open, so the call only clears the markers.
    if (start >= 0L) {
      long duration = now - start;
      if (duration > 0L) {
        totalSegments += 1;
        // Segments longer than 200 ms also count toward unpausedCount; for example, a start at
        // 1000 and an end at 1250 give 250, which is counted in both totals.
        if (duration > 200L) {
          unpausedCount += 1;
        }

        totalDuration += duration;
        long pauseStart = pendingStart;
        PlaybackSegment segment = new PlaybackSegment(pauseStart, start, duration);
        if (firstSegment == null) {
          firstSegment = segment;
        }

        lastSegment = segment;
        PlaybackSegment longest = longestSegment;
        // A strict comparison keeps the earlier segment when two segments have equal length.
        if (longest == null || duration > longest.duration) {
          longestSegment = segment;
        }

        segments.add(segment);
      }
    }

    startTime = -1L;
    pendingStart = -1L;
    pendingMark = -1L;
  }
}
