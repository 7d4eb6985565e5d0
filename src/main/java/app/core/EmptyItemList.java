package app.core;

import java.util.List;

/**
 * The shared empty list, typed for any element.
 */
public final class EmptyItemList {
    public static final List INSTANCE = EmptyList.INSTANCE;

    private EmptyItemList() {}
}
