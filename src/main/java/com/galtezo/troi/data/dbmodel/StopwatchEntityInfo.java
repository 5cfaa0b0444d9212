/*
 * Describes the Stopwatch entity to ObjectBox. It gives the class, the entity and database name,
 * entity id 1, and six properties with their index, property id, stored type and converter. It
 * also supplies the id getter and the cursor factory. StopwatchCursor reads its property ids from
 * here, so both must change together.
 */
package com.galtezo.troi.data.dbmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.galtezo.troi.data.converters.ObjectBoxLocalDateConverter;
import com.galtezo.troi.data.converters.ObjectBoxLocalDateTimeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalDate;

public final class StopwatchEntityInfo implements EntityInfo<Stopwatch> {

    public static final Class<Stopwatch> entityClass = Stopwatch.class;
    public static final CursorFactory<Stopwatch> cursorFactory = new StopwatchCursor.CursorFactory();

    /**
     * StopwatchCursor also reads this instance for its getId.
     */
    static final StopwatchEntityInfo.StopwatchIdGetter idGetter =
            new StopwatchEntityInfo.StopwatchIdGetter();

    /**
     * Must stay above the properties, since static fields initialize in textual order and each
     * Property receives this instance.
     */
    public static final StopwatchEntityInfo entityInfo = new StopwatchEntityInfo();

    /**
     * For every property here the property id is one above the index, from dbId 0 and 1 to isSaved
     * 5 and 6; true marks dbId as the id property.
     */
    public static final Property<Stopwatch> dbIdProperty =
            new Property<>(entityInfo, 0, 1, long.class, "dbId", true, "dbId");

    public static final Property<Stopwatch> nameProperty =
            new Property<>(entityInfo, 1, 2, String.class, "name");

    public static final Property<Stopwatch> secondsElapsedProperty =
            new Property<>(entityInfo, 2, 3, int.class, "secondsElapsed");

    /**
     * LocalDate is stored as a String through ObjectBoxLocalDateConverter.
     */
    public static final Property<Stopwatch> dateProperty =
            new Property<>(entityInfo, 3, 4, String.class, "date", false, "date",
                    ObjectBoxLocalDateConverter.class, LocalDate.class);

    /**
     * startTime is stored as a long through ObjectBoxLocalDateTimeConverter.
     */
    public static final Property<Stopwatch> startTimeProperty =
            new Property<>(entityInfo, 4, 5, long.class, "startTime", false, "startTime",
                    ObjectBoxLocalDateTimeConverter.class, LocalDateTime.class);

    /**
     * The field name is shorter, but the stored name is isSavedToCalculationPosition.
     */
    public static final Property<Stopwatch> isSavedProperty =
            new Property<>(entityInfo, 5, 6, boolean.class, "isSavedToCalculationPosition");

    /**
     * The order matches each property's first constructor argument, running 0 to 5.
     */
    public static final Property<Stopwatch>[] allProperties = new Property[]{
            dbIdProperty,
            nameProperty,
            secondsElapsedProperty,
            dateProperty,
            startTimeProperty,
            isSavedProperty};

    /**
     * Alias for dbIdProperty, returned by getIdProperty.
     */
    public static final Property<Stopwatch> idProperty = dbIdProperty;

    static final class StopwatchIdGetter implements IdGetter<Stopwatch> {
        @Override
        public long getId(Stopwatch object) {
            return object.getDbId();
        }
    }

    @Override
    public Property<Stopwatch>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<Stopwatch> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Stopwatch";
    }

    @Override
    public CursorFactory<Stopwatch> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Stopwatch> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "Stopwatch";
    }

    /**
     * Entity id 1 in the model; DashboardPresetEntityInfo uses 2.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Property<Stopwatch> getIdProperty() {
        return idProperty;
    }
}
