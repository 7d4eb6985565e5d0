/*
 * Wraps an action queued on a PrivateIpcClient. notifyReady counts a ready event for the client's
 * interface name when the reporter's sink is available, then runs the action.
 */
package app.core;

public final class PendingReadyCallback {
    public final PrivateIpcClient client;
    public final Action<NoResult> callback;

    public PendingReadyCallback(PrivateIpcClient client, Action callback) {
        this.client = client;
        this.callback = callback;
    }

    public final void notifyReady() {
        PrivateIpcClient owner = this.client;
        IpcEventReporter ipcEventReporter = (IpcEventReporter) owner.reporterHolder.getValue();
        String interfaceName = owner.getInterfaceName();
        if (ipcEventReporter.sinkAvailable.getValue() != null) {
            Object value = ipcEventReporter.sinkHolder.getValue();
            ipcEventReporter.sinkTagHolder.getValue();
            Preconditions2.checkFlag(value, 1);
            IpcCounters counters = (IpcCounters) CounterRegistry.counters.computeIfAbsent(interfaceName, TertiaryCountersFactory.INSTANCE);
            counters.readyCount.incrementAndGet();
            CounterRegistry.values.put(interfaceName, value);
            CounterRegistry.flush();
        }
        // The action runs whether or not counting happened, but an exception thrown by the
        // counting steps would skip it.
        this.callback.invoke();
    }

}
