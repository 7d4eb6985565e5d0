package app.core;

/**
 * Inserts one entity through its DAO's insertion adapter on the connection it is given. kind
 * names the DAO: 1 PreferenceDaoImpl, 10 MediaCacheDaoImpl, 11 CloudMediaDao.
 */
public final class MediaCacheQuery implements Transformer, ObjectFunction {
    public final Object entity;
    public final int kind;
    public final Object dao;

    public MediaCacheQuery(Object entity, int kind, Object dao) {
        this.entity = entity;
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object execute(Object value) {
        SqlDatabase connection = (SqlDatabase) value;
        switch (kind) {
            case 1:
                ((PreferenceDaoImpl) dao).insertionAdapter.insert(connection, (Preference) entity);
                break;
            case 10:
                ((MediaCacheDaoImpl) dao).insertionAdapter.insert(connection, entity);
                break;
            default:
                ((CloudMediaDao) dao).insertionAdapter.insert(connection, entity);
                break;
        }
        return null;
    }
}
