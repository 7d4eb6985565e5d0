/*
 * Passes its source, list and flag set unchanged to EnforcementListBase and adds nothing.
 */
package app.core;

import java.util.List;
import java.util.Set;

public final class EnforcementListVariantA extends EnforcementListBase {
    public EnforcementListVariantA(EnforcementSource source, List list, Set flags) {
        super(source, list, flags);
    }
}
