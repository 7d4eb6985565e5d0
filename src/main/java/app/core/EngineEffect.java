package app.core;

import java.util.List;

/**
 * The effects of one transition source, as VideoEngine.selectTracks collects them.
 */
public final class EngineEffect {
    public final List effects;

    public EngineEffect(List effects) {
        this.effects = effects;
    }
}
