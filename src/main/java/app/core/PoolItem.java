package app.core;

/**
 * An item that an ItemPool hands out and takes back.
 */
public interface PoolItem {
}
