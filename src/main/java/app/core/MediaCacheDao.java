package app.core;

/**
 * The DAO of source_item_keys; callers reach its database through MediaCacheDaoImpl.
 */
public interface MediaCacheDao {
}
