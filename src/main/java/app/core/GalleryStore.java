package app.core;

/** The repository that loads gallery items and the cache that holds what it loaded. */
public final class GalleryStore {
    public ItemRepository repository;
    public InvalidationHolder cache;
}
