/*
 * Groups the video, audio and subtitle track info with a primary and a secondary playback device.
 * None of these is checked when the object is constructed.
 */
package app.core;

public final class VideoFormatInfo {
  public final PlaybackDeviceInfo secondaryDevice;

  public final PlaybackDeviceInfo primaryDevice;

  public final VideoTrackInfo subtitleInfo;

  public final VideoTrackInfo audioInfo;

  public final VideoTrackInfo videoInfo;

  public VideoFormatInfo(
      PlaybackDeviceInfo primaryDevice,
      PlaybackDeviceInfo secondaryDevice,
      VideoTrackInfo videoInfo,
      VideoTrackInfo audioInfo,
      VideoTrackInfo subtitleInfo) {
    this.videoInfo = videoInfo;
    this.audioInfo = audioInfo;
    this.subtitleInfo = subtitleInfo;
    this.primaryDevice = primaryDevice;
    this.secondaryDevice = secondaryDevice;
  }
}
