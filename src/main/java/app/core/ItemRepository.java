package app.core;

/** A store that loads items by their ids; loadAll may suspend through the given continuation. */
public interface ItemRepository<T> {
    Object loadAll(Object ids, Continuation2 completion);
}
