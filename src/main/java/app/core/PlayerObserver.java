package app.core;

/**
 * Observer of one of a player view's values, chosen by kind: 20 volume, 21 playback speed,
 * 22 player state, 40 video size, 41 position (which becomes the progress with the duration).
 */
public final class PlayerObserver extends LambdaBase implements Function1 {
    public final HeroVideoPlayerView player;
    public final int kind;

    public PlayerObserver(HeroVideoPlayerView player, int kind) {
        super(1);
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        HeroVideoPlayerView view = this.player;
        switch (kind) {
            case 20:
                float volume = (Float) value;
                view.heroPlayer.setVolumeLevel(volume);
                view.touchSeekController.setVolume(volume);
                break;
            case 21:
                view.heroPlayer.setPlaybackSpeed((Float) value);
                break;
            case 22:
                HeroVideoPlayerView.updatePlaceholder(view);
                if (value == PlayerState.Playing) {
                    HeroVideoPlayerView.startProgressUpdates(view);
                } else if (value == PlayerState.Finished && view.loop) {
                    // A looping video starts over from the beginning.
                    view.seekTo(0.0F);
                    view.heroPlayer.play();
                }
                break;
            case 40:
                HeroVideoPlayerView.applyAspectRatio(view);
                break;
            default:
                view.progressState.setValue(Pair2.of((Long) value, view.heroPlayer.getDurationMs()));
                break;
        }
        return VoidResult.INSTANCE;
    }
}
