/*
 * Holds a playback's timing sample, a video track, the track list (which goes through a
 * Preconditions2 check) and a live flag, all in final fields.
 */
package app.core;

import java.util.List;

public final class PlaybackRecord {
  public final PlaybackSample timing;

  public final VideoTrackInfo video;

  public final List<VideoTrackInfo> tracks;

  public final boolean isLive;

  public PlaybackRecord(
      VideoTrackInfo video, PlaybackSample timing, List<VideoTrackInfo> tracks, boolean isLive) {
    Preconditions2.checkNotNull(tracks, 2);
    this.timing = timing;
    this.video = video;
    this.tracks = tracks;
    this.isLive = isLive;
  }
}
