package core;

import app.core.Function1;
import app.core.Unit;

/** Disposes the completion handlers of an awaitAll when its waiter is cancelled or resumed. */
public final class AwaitAllHandler implements Function1<Throwable, Unit> {
    public final AwaitAll awaitAll;
    public final AwaitAllNode[] nodes;

    public AwaitAllHandler(AwaitAll awaitAll, AwaitAllNode[] nodes) {
        this.awaitAll = awaitAll;
        this.nodes = nodes;
    }

    public void disposeAll() {
        for (AwaitAllNode node : nodes) {
            node.handle.dispose();
        }
    }

    @Override
    public Unit invoke(Throwable cause) {
        disposeAll();
        return Unit.INSTANCE;
    }
}
