/*
 * Adds no behaviour; source, list and flags go directly to EnforcementListBase.
 */
package app.core;

import java.util.List;
import java.util.Set;

public final class EnforcementListVariantB extends EnforcementListBase {
    public EnforcementListVariantB(EnforcementSource source, List list, Set flags) {
        super(source, list, flags);
    }
}
