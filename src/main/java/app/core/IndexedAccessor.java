package app.core;

/** The ConfigAccessor of a NeedleCheck case, chosen by the case's index. */
public final class IndexedAccessor implements ConfigAccessor {
    public final int index;

    public IndexedAccessor(int index) {
        this.index = index;
    }
}
