package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ScreenCaptureStoreFactory implements Function1<Context, ScreenCaptureStore> {
    public static final ScreenCaptureStoreFactory INSTANCE = new ScreenCaptureStoreFactory();

    @Override
    public ScreenCaptureStore invoke(Context context) {
        return new ScreenCaptureStore(context);
    }
}
