// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: a stored field of an entity; queries read its value from the object, through its converter if it has one.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Field;

public class Property<T> {

    public final int id;
    private final String name;
    private final Class<?> entityClass;
    private final Class<? extends PropertyConverter> converterClass;
    private Field field;
    private PropertyConverter<Object, Object> converter;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.id = id;
        this.name = name;
        this.entityClass = entity.getEntityClass();
        this.converterClass = converterClass;
    }

    /** The field's value as the entity holds it. */
    public synchronized Object valueOf(T entity) {
        try {
            if (field == null) {
                field = entityClass.getDeclaredField(name);
                field.setAccessible(true);
            }
            return field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + name + " of " + entityClass, e);
        }
    }

    /** The value as it is stored: through the converter, null stays null. */
    @SuppressWarnings("unchecked")
    public synchronized Object dbValueOf(T entity) {
        Object value = valueOf(entity);
        if (value == null || converterClass == null) return value;
        try {
            if (converter == null) converter = converterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + converterClass, e);
        }
        return converter.convertToDatabaseValue(value);
    }
}
