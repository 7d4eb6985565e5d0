package app.core;

/**
 * What the hero player's media controls show, as values their views follow.
 */
public final class ControlState {
    public final AnimatedValue<Boolean> playing = new AnimatedValue<>(false);
    /** The bound player's volume, 0 to 1. */
    public final AnimatedValue<Float> volumeLevel = new AnimatedValue<>(1.0F);
    public final AnimatedValue<Boolean> volumeOn = new AnimatedValue<>(true);
    public final AnimatedValue<Progress> progress = new AnimatedValue<>(new Progress(0, 0));
    public final AnimatedValue<PlayerState> playerState = new AnimatedValue<>(PlayerState.None);
    public final AnimatedValue<Boolean> controlsEnabled = new AnimatedValue<>(true);
    public final AnimatedValue<Boolean> seekable = new AnimatedValue<>(true);
    public final AnimatedValue<Boolean> volumeVisible = new AnimatedValue<>(true);
    /** Shown in the thumbnail image; none until set. */
    public final AnimatedValue<String> thumbnailUri = new AnimatedValue<>(null);
    /** How far the backward and forward buttons skip, in ms. */
    public final AnimatedValue<Integer> skipInterval = new AnimatedValue<>(10000);
}
