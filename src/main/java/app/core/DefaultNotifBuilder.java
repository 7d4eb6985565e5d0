/*
 * Concrete notification builder that uses the base behavior unchanged.
 */
package app.core;

import android.content.Context;

public final class DefaultNotifBuilder extends AbstractVrNotifBuilder<DefaultNotifBuilder> {
    public DefaultNotifBuilder(Context context) {
        super(context);
    }
}
