/*
 * EngineCallback that holds the VideoEngine given to its constructor in a final field.
 */
package app.core;

public final class EngineCallbackImpl implements EngineCallback {

    public final VideoEngine engine;

    public EngineCallbackImpl(final VideoEngine engine) {
        this.engine = engine;
    }
}
