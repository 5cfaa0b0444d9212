package com.galtezo.troi.data.dbmodel;

import boxinternal.EntityCursorFactory;
import boxinternal.EntityIdGetter;

import com.galtezo.troi.data.converters.ObjectBoxLocalDateConverter;
import com.galtezo.troi.data.converters.ObjectBoxLocalDateTimeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import time.LocalDateTime;
import time.WorkDate;

/**
 * Describes how Stopwatch is stored. It lists each field as a property and supplies the cursor
 * factory and id getter.
 */
public final class StopwatchEntityInfo implements EntityInfo<Stopwatch> {

    public static final Class<Stopwatch> entityClass = Stopwatch.class;
    public static final EntityCursorFactory<Stopwatch> cursorFactory = new StopwatchCursor.CursorFactory();

    static final StopwatchEntityInfo.StopwatchIdGetter idGetter =
            new StopwatchEntityInfo.StopwatchIdGetter();

    /**
     * Must precede the properties. Static fields initialise in order, and each property reads
     * entityInfo.
     */
    public static final StopwatchEntityInfo entityInfo = new StopwatchEntityInfo();

    /**
     * The first number of each property is its position in allProperties (0 to 5). The true flag
     * marks dbId as the id property.
     */
    public static final Property<Stopwatch> dbIdProperty =
            new Property<>(entityInfo, 0, 1, long.class, "dbId", true, "dbId");

    public static final Property<Stopwatch> nameProperty =
            new Property<>(entityInfo, 1, 2, String.class, "name");

    /**
     * Stored as a plain int with no converter.
     */
    public static final Property<Stopwatch> secondsElapsedProperty =
            new Property<>(entityInfo, 2, 3, int.class, "secondsElapsed");

    /**
     * WorkDate is stored as a String through ObjectBoxLocalDateConverter.
     */
    public static final Property<Stopwatch> dateProperty =
            new Property<>(entityInfo, 3, 4, String.class, "date", false, "date",
                    ObjectBoxLocalDateConverter.class, WorkDate.class);

    public static final Property<Stopwatch> startTimeProperty =
            new Property<>(entityInfo, 4, 5, long.class, "startTime", false, "startTime",
                    ObjectBoxLocalDateTimeConverter.class, LocalDateTime.class);

    /**
     * The stored name is isSavedToCalculationPosition, not the shorter constant name.
     */
    public static final Property<Stopwatch> isSavedProperty =
            new Property<>(entityInfo, 5, 6, boolean.class, "isSavedToCalculationPosition");

    /**
     * The order must follow the first number of each property.
     */
    public static final Property<Stopwatch>[] allProperties = new Property[]{
            dbIdProperty,
            nameProperty,
            secondsElapsedProperty,
            dateProperty,
            startTimeProperty,
            isSavedProperty};

    public static final Property<Stopwatch> idProperty = dbIdProperty;

    static final class StopwatchIdGetter implements EntityIdGetter<Stopwatch> {
    }

    @Override
    public Property<Stopwatch>[] A() {
        return allProperties;
    }

    @Override
    public Class<Stopwatch> D() {
        return entityClass;
    }

    @Override
    public String m() {
        return "Stopwatch";
    }

    @Override
    public EntityCursorFactory<Stopwatch> n() {
        return cursorFactory;
    }

    @Override
    public EntityIdGetter<Stopwatch> o() {
        return idGetter;
    }
}
