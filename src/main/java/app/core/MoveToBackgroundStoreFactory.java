package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class MoveToBackgroundStoreFactory implements Function1<Context, MoveStore> {
    public static final MoveToBackgroundStoreFactory INSTANCE = new MoveToBackgroundStoreFactory();

    @Override
    public MoveStore invoke(Context context) {
        return new MoveStore(context);
    }
}
