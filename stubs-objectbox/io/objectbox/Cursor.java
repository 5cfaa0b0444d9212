// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: the base of the entities' cursors, which write an object's id back into it.
package io.objectbox;

public abstract class Cursor<T> {

    /** In the stand-in, the id the object is stored under. */
    protected final long cursor;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    /** Takes an object's values (the Box keeps the object itself) and returns the id it is stored under. */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBytes, byte[] valueBytes,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat, float valueFloat, int idDouble, double valueDouble) {
        return cursor;
    }
}
