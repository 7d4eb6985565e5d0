/*
 * Abstract base for clients that bind to one private IPC service, chosen by subclass type, and run
 * actions once that service is connected. connect binds under the lock; PrivateIpcConnection then
 * sets connected, binder and service and drains pendingCalls. runWhenConnected either runs an
 * action at once or queues it and requests a bind. connect, disconnect and runWhenConnected all
 * report to IpcEventReporter counters keyed by getInterfaceName. bound, connected, service and
 * binder are changed under the reentrant lock, which lets connect be called from inside
 * runWhenConnected.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;

import com.lorletix.vrshell.multilayer.LayerAcquiredCallback;
import com.lorletix.vrshell.multilayer.LayerChangedCallback;

import horizonos.app.volumetricwindow.VolumetricWindowManager;
import horizonos.view.VolumetricWindowToken;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public abstract class PrivateIpcClient<T> {
    public static final String TAG = RuntimeUtils.classOf(PrivateIpcClient.class).getSimpleName();
    /**
     * Switch for the lazy display-id lookup in getDisplayId.
     */
    public static final EventSource<Boolean> displayIdLookupEnabled = LazyFactory.lazyWithInt(AppConstants.SCOPE, 46);
    public final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    public final EventSource bindEnabled;
    public final EventSource reporterHolder;
    public final EventSource tokenHolder;
    public final EventSource binderHolder;
    /**
     * Holds PendingReadyCallback entries waiting for a connection; PrivateIpcConnection drains
     * them in order. The list is read and changed under lock.
     */
    public final List pendingCalls = ObjectFactory.newList();
    public volatile boolean connected;
    /**
     * Cached display id. 0 means unknown, and it lets getDisplayId try a lookup.
     */
    public int _displayId;
    public boolean bound;
    public final ServiceConnection serviceConnection;
    public T service;
    /**
     * Set by connect once binding is enabled. While it is true, queuing an action in
     * runWhenConnected also calls connect.
     */
    public boolean reconnectRequested;
    public IBinder binder;

    /**
     * The connection receives the display id read here, so later lookups by getDisplayId do not
     * reach it. With no display, the id starts at 0.
     */
    public PrivateIpcClient(Context context) {
        Display defaultDisplay = context.getDisplay();
        int i = 0;
        if (defaultDisplay != null) {
            i = defaultDisplay.getDisplayId();
        }
        this._displayId = i;
        this.context = context;
        this.serviceConnection = new PrivateIpcConnection(this, i);
        this.binderHolder = LazyFactory.createLazy(AppConstants.SCOPE, new VolumetricTokenSupplier(this));
        this.tokenHolder = LazyFactory.createLazy(AppConstants.SCOPE, new ActivityWindowTokenSupplier(this));
        this.bindEnabled = LazyFactory.lazyWithArg(AppConstants.SCOPE, this, 23);
        this.reporterHolder = LazyFactory.lazyWithArg(AppConstants.SCOPE, this, 24);
    }

    /**
     * Looks up the id only while the cache is 0, the lookup switch is on and a binder is
     * available; it asks the volumetric window manager for that binder's virtual display. For
     * example, a cached 5 is returned without any lookup, while a lookup that returns 0 leaves the
     * cache at 0, so the next call tries again.
     */
    public static final int getDisplayId(PrivateIpcClient privateIpcClient) {
        if (privateIpcClient._displayId == 0 && EventSource.isEnabled(displayIdLookupEnabled)) {
            IBinder iBinder = (IBinder) privateIpcClient.binderHolder.getValue();
            if (iBinder != null) {
                privateIpcClient._displayId = privateIpcClient.context.getSystemService(VolumetricWindowManager.class).getVirtualDisplayId(iBinder);
            }
        }
        return privateIpcClient._displayId;
    }

    public static final VolumetricWindowToken getVolumetricToken(PrivateIpcClient privateIpcClient) {
        return (VolumetricWindowToken) privateIpcClient.tokenHolder.getValue();
    }

    /**
     * Unlike getVolumetricToken, which may return null, this throws when the token holder has no
     * value.
     */
    public final VolumetricWindowToken requireVolumetricToken() {
        VolumetricWindowToken volumetricWindowToken = (VolumetricWindowToken) this.tokenHolder.getValue();
        if (volumetricWindowToken != null) {
            return volumetricWindowToken;
        }
        throw RuntimeUtils.newException("VolumetricWindowToken wasn't set in the constructor");
    }

    /**
     * Does nothing when binding is disabled. Otherwise it marks that a reconnect is wanted and
     * binds only when not already bound, so repeated calls while bound do not bind twice.
     */
    public final void connect() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (!EventSource.isEnabled(this.bindEnabled)) {
                return;
            }
            try {
                this.reconnectRequested = true;
                if (!this.bound) {
                    String interfaceName = getInterfaceName();
                    Intent intent = new Intent(interfaceName);
                    intent.setPackage("com.lorletix.vrshell");
                    // 1 is Context.BIND_AUTO_CREATE
                    boolean bindService = this.context.bindService(intent, this.serviceConnection, 1);
                    // bound mirrors bindService's result. On false nothing is bound, so a later
                    // connect tries again.
                    this.bound = bindService;
                    if (!bindService) {
                        IpcEventReporter ipcEventReporter = (IpcEventReporter) this.reporterHolder.getValue();
                        EventSource eventSource = this.tokenHolder;
                        ipcEventReporter.reportConnected(interfaceName, IpcEventReporter.describeTarget((VolumetricWindowToken) eventSource.getValue(), (IBinder) this.binderHolder.getValue(), getDisplayId(this)), false);
                        LogUtils.warn("Failed to connect to ", interfaceName, TAG);
                    }
                }
            } catch (SecurityException e) {
                // A SecurityException from bindService leaves the client unbound and is reported
                // as a failure rather than as a connection attempt.
                this.bound = false;
                IpcEventReporter ipcEventReporter2 = (IpcEventReporter) this.reporterHolder.getValue();
                String interfaceName2 = getInterfaceName();
                EventSource eventSource2 = this.tokenHolder;
                ipcEventReporter2.reportFailure(interfaceName2, IpcEventReporter.describeTarget((VolumetricWindowToken) eventSource2.getValue(), (IBinder) this.binderHolder.getValue(), getDisplayId(this)), "security_exception");
                LogUtils.error("Failed to connect to ", interfaceName2, TAG, e);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Queues a disconnect action specific to the subclass through runWhenConnected, so it runs now
     * when connected or after the next connection; runWhenConnected may itself call connect when a
     * reconnect was requested. Afterwards the service is dropped and the client unbinds.
     */
    public final void disconnect() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // PendingTask queues its action only while bound, and it reads bound under its lock.
            if (this instanceof PendingTask) {
                PendingTask pendingTask = (PendingTask) this;
                boolean z;
                pendingTask.lock.lock();
                try {
                    z = pendingTask.bound;
                } finally {
                    pendingTask.lock.unlock();
                }
                if (z) {
                    pendingTask.runWhenConnected(new PendingTaskDisconnectAction(pendingTask));
                }
            } else if (!(this instanceof ControlBarStore)) {
                // Types that are neither PendingTask nor ControlBarStore queue nothing here unless
                // they are a PanelLayerHost.
                if (this instanceof PanelLayerHost) {
                    PanelLayerHost panelLayerHost = (PanelLayerHost) this;
                    // Under the host's monitor it queues its action, then clears the listener and
                    // owner references of every registered callback before emptying both maps.
                    // Finally it removes all pending handler work.
                    synchronized (panelLayerHost) {
                        panelLayerHost.runWhenConnected(new PanelLayerDisconnectAction(panelLayerHost));
                        Map<String, LayerAcquiredCallback> acquiredCallbacks = panelLayerHost.layerAcquiredCallbacks;
                        Iterator acquiredIterator = CollectionUtils.valuesIterator(acquiredCallbacks);
                        while (acquiredIterator.hasNext()) {
                            LayerAcquiredCallback layerAcquiredCallback = (LayerAcquiredCallback) acquiredIterator.next();
                            layerAcquiredCallback.listener = null;
                            layerAcquiredCallback.owner = null;
                        }
                        Map<IBinder, LayerChangedCallback> changedCallbacks = panelLayerHost.layerChangedCallbacks;
                        Iterator changedIterator = CollectionUtils.valuesIterator(changedCallbacks);
                        while (changedIterator.hasNext()) {
                            ((LayerChangedCallback) changedIterator.next()).listener = null;
                        }
                        acquiredCallbacks.clear();
                        changedCallbacks.clear();
                        panelLayerHost.handler.removeCallbacksAndMessages(null);
                    }
                }
            } else {
                // ControlBarStore always queues its action, whether bound or not.
                ControlBarStore controlBarStore = (ControlBarStore) this;
                controlBarStore.runWhenConnected(new ControlBarDisconnectAction(controlBarStore));
            }
            // The service is always dropped, but unbinding happens only if bound; bound and
            // connected are cleared even when unbind throws.
            this.service = null;
            if (this.bound) {
                try {
                    this.context.unbindService(this.serviceConnection);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "Failed to unbind service", e);
                } finally {
                    this.bound = false;
                    this.connected = false;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Maps the subclass to its service action. The checks run in this order, the first match wins,
     * and the multi-layer service is the default. The same string is used as the bind Intent
     * action, the counters key and the binder descriptor queried in PrivateIpcConnection.
     */
    public final String getInterfaceName() {
        if (this instanceof ScreenCaptureStore) {
            return "com.lorletix.vrshell.privateipc.ISecureScreenIPCService";
        } else if (this instanceof PendingTask) {
            return "com.lorletix.vrshell.privateipc.IModalClosedIPCService";
        } else {
            if (this instanceof MoveStore) {
                return "com.lorletix.vrshell.privateipc.ILifecycleActionIPCService";
            }
            return this instanceof EnvAudioStore ? "com.lorletix.vrshell.privateipc.IEnvAudioIPCService" : this instanceof ControlBarStore ? "com.lorletix.vrshell.privateipc.IControlBarIPCService" : "com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService";
        }
    }

    /**
     * Each call first counts a disconnect event for the interface when the sink is available, then
     * wraps the action in a PendingReadyCallback. Under the lock, a connected client runs the
     * action at once; otherwise the action is queued, and a bind is requested if connect has run
     * before.
     */
    public final void runWhenConnected(Action<NoResult> action) {
        IpcEventReporter ipcEventReporter = (IpcEventReporter) this.reporterHolder.getValue();
        EventSource eventSource = this.tokenHolder;
        EventSource eventSource2 = this.binderHolder;
        String describeTarget = IpcEventReporter.describeTarget((VolumetricWindowToken) eventSource.getValue(), eventSource2.getValue(), getDisplayId(this));
        // These reads discard their results, though getDisplayId may still cache a looked-up id.
        eventSource.getValue();
        eventSource2.getValue();
        getDisplayId(this);
        String interfaceName = getInterfaceName();
        int flag = Preconditions2.sameTarget(interfaceName, describeTarget) ? 1 : 0;
        if (ipcEventReporter.sinkAvailable.getValue() != null) {
            Object value = ipcEventReporter.sinkHolder.getValue();
            ipcEventReporter.sinkTagHolder.getValue();
            Preconditions2.checkFlag(value, flag);
            ((IpcCounters) CounterRegistry.counters.computeIfAbsent(interfaceName, QuaternaryCountersFactory.INSTANCE)).disconnectCount.incrementAndGet();
            CounterRegistry.values.put(interfaceName, value);
            CounterRegistry.flush();
        }
        PendingReadyCallback pendingReadyCallback = new PendingReadyCallback(this, action);
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            List list;
            // On the connected path, a DeadObjectException is reported and falls through to queue
            // the callback for the next connection. Any other exception is reported with its
            // message, and the action is dropped.
            if (this.connected) {
                try {
                    // Lets the DeadObjectException handler compile; the callback may throw it unchecked.
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    pendingReadyCallback.notifyReady();
                    return;
                } catch (DeadObjectException unused) {
                    ((IpcEventReporter) this.reporterHolder.getValue()).reportFailure(interfaceName, describeTarget, "dead_object_exception");
                    list = this.pendingCalls;
                } catch (Exception e) {
                    ((IpcEventReporter) this.reporterHolder.getValue()).reportFailure(interfaceName, describeTarget, BooleanUtils.concat("call_exception:", ExceptionUtils.messageOf(e)).toString());
                    Log.e(TAG, "Failed to call onServiceConnectionReady", e);
                    return;
                }
            } else {
                IpcEventReporter ipcEventReporter2 = (IpcEventReporter) this.reporterHolder.getValue();
                list = this.pendingCalls;
                // The depth counts the callback about to be added: with 2 already queued it is 3,
                // and maxQueueDepth becomes the larger of its current value and 3.
                int i = list.size() + 1;
                if (ipcEventReporter2.sinkAvailable.getValue() != null) {
                    Object value2 = ipcEventReporter2.sinkHolder.getValue();
                    ipcEventReporter2.sinkTagHolder.getValue();
                    Preconditions2.checkFlag(value2, flag);
                    Object counters = CounterRegistry.counters.computeIfAbsent(interfaceName, PrimaryCountersFactory.INSTANCE);
                    Preconditions2.checkNotNull(counters);
                    IpcCounters ipcCounters = (IpcCounters) counters;
                    ipcCounters.queuedCount.incrementAndGet();
                    ipcCounters.maxQueueDepth.updateAndGet(new MaxQueueDepthOperator(i));
                    CounterRegistry.values.put(interfaceName, value2);
                    CounterRegistry.flush();
                }
                // The lock is reentrant, so connect can take it again from here; bindService is
                // skipped if the client is already bound.
                if (this.reconnectRequested) {
                    connect();
                }
            }
            // Reached on the path where the client is not connected and after a
            // DeadObjectException.
            list.add(pendingReadyCallback);
        } finally {
            reentrantLock.unlock();
        }
    }
}
