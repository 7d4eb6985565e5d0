package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition that a VideoEngine runs, with the effects it carries.
 */
public final class EngineSource {
    public final List<Object> effects = new ArrayList<>();
}
