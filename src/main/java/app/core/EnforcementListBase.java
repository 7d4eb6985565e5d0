package app.core;

import java.util.List;
import java.util.Set;

/** A list of enforcement entries from one source, with its flags. */
public abstract class EnforcementListBase {
    public final EnforcementSource source;
    public final List list;
    public final Set flags;

    public EnforcementListBase(EnforcementSource source, List list, Set flags) {
        this.source = source;
        this.list = list;
        this.flags = flags;
    }
}
