package app.core;

/** One layer of a LayerManager, and whether it is visible. */
public final class LayerEntry {
    public boolean visible;
}
