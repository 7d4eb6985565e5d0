package app.core;

import java.util.Set;
import java.util.UUID;

/**
 * A work request: its spec, its tags and its id.
 */
public abstract class ScopedRequestBase {
    public final RequestSpec spec;
    public final Set tags;
    public final UUID id;

    public ScopedRequestBase(RequestSpec spec, Set tags, UUID id) {
        this.spec = spec;
        this.tags = tags;
        this.id = id;
    }
}
