package app.core;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Passes the host's resume, pause and destroy to the player views attached to it.
 */
public final class LifecycleHelper {
    public final LifecycleOwnerAdapter owner;
    public final Reference<LifecycleOwnerAdapter> ownerRef;
    public final AtomicState<ButtonKind> state;
    public final Set<PlaybackLifecycle> attached = new CopyOnWriteArraySet<>();

    public LifecycleHelper(LifecycleOwnerAdapter owner, boolean startResumed) {
        this.owner = owner;
        this.ownerRef = new WeakReference<>(owner);
        this.state = new AtomicState<>(this, startResumed ? ButtonKind.RESUMED : ButtonKind.CREATED);
    }

    public final void attach(PlaybackLifecycle player) {
        attached.add(player);
    }

    public final void detach(PlaybackLifecycle player) {
        attached.remove(player);
    }

    public final void dispatch(ButtonKind kind) {
        for (PlaybackLifecycle player : attached) {
            if (kind == ButtonKind.RESUMED) {
                player.onHostResume();
            } else if (kind == ButtonKind.PAUSED) {
                player.onHostPause();
            } else if (kind == ButtonKind.DESTROYED) {
                player.onHostDestroy();
            }
        }
    }
}
