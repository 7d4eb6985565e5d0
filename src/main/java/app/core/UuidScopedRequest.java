/*
 * A scoped request whose spec, worker set and UUID all pass to ScopedRequestBase.
 */
package app.core;

import java.util.Set;
import java.util.UUID;

public final class UuidScopedRequest extends ScopedRequestBase {
    public UuidScopedRequest(RequestSpec spec, Set workers, UUID uuid) {
        super(spec, workers, uuid);
    }
}
