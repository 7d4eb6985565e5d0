/*
 * Watches one parameter through content notifications and asks the params fetcher for a fetch of
 * just that parameter.
 */
package app.core;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Collections;

public final class ParamChangeObserver extends ContentObserver {
    public final ParamSubscription owner;
    public final String paramName;

    public ParamChangeObserver(Handler handler, ParamSubscription owner, String paramName) {
        super(handler);
        this.paramName = paramName;
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // Each notification schedules a fetch under the CONTENT_OBSERVER trigger, so the delay
        // comes from that trigger's parameter. The changed URI is ignored, since the parameter was
        // fixed at construction.
        super.onChange(selfChange);
        ParamsFetcher pf = this.owner.client.fetchContext.paramsFetcher;
        String param = this.paramName;
        pf.scheduleFetch(FetchDelayTrigger.CONTENT_OBSERVER, Collections.singleton(param));
    }
}
