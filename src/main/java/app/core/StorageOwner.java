package app.core;

/**
 * Owns a DataStorage and follows its lifecycle: a confirm resumes it, a dismiss pauses it and a
 * cancel destroys it.
 */
public interface StorageOwner extends HostLifecycle {
    DataStorage getDataStorage();

    default void onConfirm() {
        onResume();
    }

    default void onDismiss() {
        onPause();
    }

    default void onCancel() {
        onDestroy();
    }
}
