/*
 * BaseInterface extension that adds one accessor returning a PlaybackState.
 */
package app.core;

public interface PlaybackStateHolder extends BaseInterface {

    PlaybackState getPlaybackState();
}
