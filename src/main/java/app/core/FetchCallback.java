package app.core;

import java.util.function.BiConsumer;

/** Tells JS, by the "onServiceFetch" device event, that the config service fetch completed. */
public final class FetchCallback implements BiConsumer<Boolean, Throwable> {
    public final ReactContext2 context;
    public final int kind;

    public FetchCallback(ReactContext2 context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean fetched, Throwable error) {
        context.emitDeviceEvent("onServiceFetch", error == null && Boolean.TRUE.equals(fetched));
    }
}
