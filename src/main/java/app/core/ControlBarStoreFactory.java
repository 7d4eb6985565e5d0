package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ControlBarStoreFactory implements Function1<Context, ControlBarStore> {
    public static final ControlBarStoreFactory INSTANCE = new ControlBarStoreFactory();

    @Override
    public ControlBarStore invoke(Context context) {
        return new ControlBarStore(context);
    }
}
