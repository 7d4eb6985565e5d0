package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/** The callbacks subscribed to a config client. */
public final class SubscribeState {
    public final Object lock = new Object();
    public final Set<ConfigCallback> callbacks = new LinkedHashSet<>();
}
