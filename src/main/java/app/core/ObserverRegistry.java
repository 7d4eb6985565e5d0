package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The values observed for one owner, so that all its observers can be dropped together.
 */
public final class ObserverRegistry {
    public final LifecycleOwner owner;
    public final List<ObservableValue> observedValues = new ArrayList<>();

    public ObserverRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }
}
