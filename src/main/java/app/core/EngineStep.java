package app.core;

/**
 * A back step owned by a VideoEngine; it is enabled while the engine has something to go back to.
 */
public final class EngineStep extends DialogAnimator {
    public final VideoEngine engine;

    public EngineStep(VideoEngine engine) {
        super(false);
        this.engine = engine;
    }
}
