/*
 * Forwards host lifecycle callbacks to the atomic state inside a LifecycleHelper and exposes the
 * DataStorage built in the constructor. Resume, pause and destroy each write a ButtonKind value to
 * that state. Destroy also looks up the owner, first through the helper's reference and then
 * through its strong field, and notifies that owner when one is found.
 */
package app.core;

import java.lang.ref.Reference;

public final class LifecycleOwnerAdapter implements HostLifecycle, StorageOwner {
  public final LifecycleHelper stateHolder;
  public final DataStorage storage;

  public LifecycleOwnerAdapter(StorageConfig config, boolean isBackgrounded) {
    stateHolder = new LifecycleHelper(this, isBackgrounded);
    storage = new DataStorage(this, config);
  }

  @Override
  public void onResume() {
    stateHolder.state.transition(ButtonKind.RESUMED);
  }

  @Override
  public void onPause() {
    stateHolder.state.set(ButtonKind.PAUSED);
  }

  @Override
  public void onDestroy() {
    AtomicState<ButtonKind> state = stateHolder.state;
    state.set(ButtonKind.DESTROYED);
    Reference<?> ref = stateHolder.ownerRef;
    LifecycleOwnerAdapter owner = ref != null ? (LifecycleOwnerAdapter) ref.get() : null;
    // Falls back to the strong owner field when there is no reference or the referent has already
    // been cleared.
    if (owner == null) {
      owner = stateHolder.owner;
    }

    if (owner != null) {
      state.notifyOwner(owner);
    }
  }

  /** Ends the lifecycle when its view manager is invalidated. */
  public void release() {
    onDestroy();
  }

  @Override
  public DataStorage getDataStorage() {
    return storage;
  }
}
