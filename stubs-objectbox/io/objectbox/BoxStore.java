// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: an in-memory store, one Box per entity class; nothing survives the process.
package io.objectbox;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoxStore {

    private final Map<Class<?>, Box<?>> boxes = new LinkedHashMap<>();
    private boolean closed;

    BoxStore(Iterable<EntityInfo<?>> entities) {
        for (EntityInfo<?> info : entities) {
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) throw new IllegalStateException("Store is closed");
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        return box;
    }

    public void removeAllObjects() {
        for (Box<?> box : boxes.values()) box.removeAll();
    }

    public synchronized void close() {
        closed = true;
    }
}
