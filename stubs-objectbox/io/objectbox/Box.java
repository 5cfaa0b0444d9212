// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: keeps the stored objects by id, in id order, and tells the store's queries' observers of each change.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Stores the object itself; an id of 0 gets the next free id, which the cursor writes back into it. */
    public long put(T entity) {
        long id;
        synchronized (this) {
            id = entityInfo.getIdGetter().getId(entity);
            if (id == 0) id = ++lastId;
            else lastId = Math.max(lastId, id);
            // the stand-in cursor's handle is the id the object is stored under
            entityInfo.getCursorFactory().createCursor(null, id, store).put(entity);
            objects.put(id, entity);
        }
        changed();
        return id;
    }

    public synchronized T get(long id) {
        return objects.get(id);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public void remove(long id) {
        boolean removed;
        synchronized (this) {
            removed = objects.remove(id) != null;
        }
        if (removed) changed();
    }

    public void removeAll() {
        synchronized (this) {
            objects.clear();
        }
        changed();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private void changed() {
        for (Runnable observer : observers) observer.run();
    }
}
