package app.core;

/**
 * Posted after a back step starts: the engine runs what is pending for it.
 */
public final class EngineTask implements Runnable {
    public final VideoEngine engine;

    public EngineTask(VideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        VideoEngine.flush(engine);
    }
}
