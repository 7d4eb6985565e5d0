/*
 * PlayerListener that holds the VideoEngine passed in, in a final field.
 */
package app.core;

public final class VideoEngineListener implements PlayerListener {

    public final VideoEngine engine;

    public VideoEngineListener(final VideoEngine engine) {
        this.engine = engine;
    }

}
