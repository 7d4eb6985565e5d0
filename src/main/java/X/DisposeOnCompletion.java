package X;

import app.core.Function1;
import app.core.Unit;

/** Handler that disposes a handle, such as a completion handler no longer needed. */
public final class DisposeOnCompletion implements Function1 {
    public final DisposableHandle handle;

    public DisposeOnCompletion(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object cause) {
        handle.dispose();
        return Unit.INSTANCE;
    }
}
