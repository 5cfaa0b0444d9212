// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: the conditions and order of a query over one box.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Each condition is a predicate over the whole object and the order one comparator; nothing runs
 * until Query.find tests every object of the box.
 */
public class QueryBuilder<T> {

    public enum StringOrder { CASE_INSENSITIVE }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    /**
     * Null keeps the box's id order; a second call to order replaces the first.
     */
    private Comparator<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        // Tests the raw field, not the converted value.
        conditions.add(entity -> property.valueOf(entity) != null);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        // The order argument is ignored: matching is always case-insensitive, and a stored null
        // gives false.
        conditions.add(entity -> value.equalsIgnoreCase((String) property.dbValueOf(entity)));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(entity -> Objects.equals(property.dbValueOf(entity), value));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(entity -> {
            Object stored = property.dbValueOf(entity);
            // Any Number counts through longValue, so a stored Integer 5 or Double 5.7 both match
            // 5.
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
        return this;
    }

    /** Ascending, nulls first; strings without regard to case. */
    public QueryBuilder<T> order(Property<T> property) {
        // List.sort is stable, so objects with equal keys keep their id order.
        order = Comparator.comparing(property::dbValueOf, Comparator.nullsFirst(QueryBuilder::compare));
        return this;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof String && b instanceof String) return ((String) a).compareToIgnoreCase((String) b);
        return ((Comparable<Object>) a).compareTo(b);
    }

    public Query<T> build() {
        // Query copies the list, so conditions added after build leave built queries alone.
        return new Query<>(box, conditions, order);
    }
}
