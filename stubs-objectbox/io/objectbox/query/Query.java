// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: finds the box's objects that meet every condition, in id order unless an order was given.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class Query<T> {

    private final Box<T> box;
    private final List<Predicate<T>> conditions;
    private final Comparator<T> order;

    Query(Box<T> box, List<Predicate<T>> conditions, Comparator<T> order) {
        this.box = box;
        this.conditions = new ArrayList<>(conditions);
        this.order = order;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (conditions.stream().allMatch(condition -> condition.test(entity))) found.add(entity);
        }
        if (order != null) found.sort(order);
        return found;
    }

    public Box<T> box() {
        return box;
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }
}
