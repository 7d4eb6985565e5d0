package app.core;

import java.util.List;

public final class PlaybackRecord {
  public final PlaybackSample timing;

  public final VideoTrack video;

  public final List<VideoTrack> tracks;

  public final boolean isLive;

  public PlaybackRecord(
      VideoTrack video, PlaybackSample timing, List<VideoTrack> tracks, boolean isLive) {
    // Only tracks is checked. video and timing are stored as given.
    Preconditions2.checkNotNull(tracks, 2);
    this.timing = timing;
    this.video = video;
    this.tracks = tracks;
    this.isLive = isLive;
  }
}
