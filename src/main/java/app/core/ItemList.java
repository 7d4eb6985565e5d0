package app.core;

import java.util.Collections;
import java.util.List;

/** A list of items, such as the constraint controllers that a work spec is tracked against. */
public final class ItemList {
    public static final List<Object> ITEMS = Collections.emptyList();

    public final List items;

    public ItemList(List items) {
        this.items = items;
    }
}
