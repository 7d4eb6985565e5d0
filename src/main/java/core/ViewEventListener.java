package core;

import app.core.GenericBase2;

/** Receives every event the Fabric event dispatcher sends. */
public interface ViewEventListener {
    void onEvent(GenericBase2 event);
}
