/*
 * Writes Stopwatch entities to ObjectBox with one native collect call per put. The date is
 * converted to a String and the start time to a long first. Property ids come from
 * StopwatchEntityInfo, the nested factory creates a cursor for each transaction and handle, and
 * put stores the returned id back in the entity.
 */
package com.galtezo.troi.data.dbmodel;


import com.galtezo.troi.data.converters.ObjectBoxLocalDateConverter;
import com.galtezo.troi.data.converters.ObjectBoxLocalDateTimeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalDate;

public final class StopwatchCursor extends Cursor<Stopwatch> {
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<Stopwatch> {
        @Override
        public Cursor<Stopwatch> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StopwatchCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shared with StopwatchEntityInfo, so getId reads dbId the same way there and here.
     */
    private static final StopwatchEntityInfo.StopwatchIdGetter idGetter = StopwatchEntityInfo.idGetter;

    /**
     * Read once from the property definitions and used as the keys of the id and value pairs in
     * put.
     */
    private static final int nameId = StopwatchEntityInfo.nameProperty.id;
    private static final int secondsElapsedId = StopwatchEntityInfo.secondsElapsedProperty.id;
    private static final int dateId = StopwatchEntityInfo.dateProperty.id;
    private static final int startTimeId = StopwatchEntityInfo.startTimeProperty.id;
    private static final int isSavedId = StopwatchEntityInfo.isSavedProperty.id;

    /**
     * Each cursor holds its own converter for each converted field.
     */
    private final ObjectBoxLocalDateConverter dateConverter = new ObjectBoxLocalDateConverter();
    private final ObjectBoxLocalDateTimeConverter startTimeConverter = new ObjectBoxLocalDateTimeConverter();

    public StopwatchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StopwatchEntityInfo.entityInfo, boxStore);
    }

    @Override
    protected long getId(Stopwatch entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(Stopwatch entity) {
        // A property id of 0 marks a null value that is not written.
        String name = entity.getName();
        int nameId = name != null ? StopwatchCursor.nameId : 0;
        LocalDate date = entity.getDate();
        int dateId = date != null ? StopwatchCursor.dateId : 0;
        LocalDateTime timestamp = entity.getStartTime();
        // This local carries startTime. A null start time gives id 0, so the converter is skipped.
        int timestampId = timestamp != null ? StopwatchCursor.startTimeId : 0;

        // Pairs of property id and value follow the entity id and the 3: name and date, two unused
        // pairs, then startTime, secondsElapsed and isSaved as 1 or 0, then zero pairs.
        // secondsElapsed and isSaved are primitives and always keep their real ids.
        long id = Cursor.collect313311(cursor, entity.getDbId(), 3,
                nameId, name,
                dateId, dateId != 0 ? dateConverter.convertToDatabaseValue(date) : null,
                0, null,
                0,null,
                timestampId, timestampId != 0 ? startTimeConverter.convertToDatabaseValue(timestamp) : 0,
                secondsElapsedId, entity.getSecondsElapsed(),
                isSavedId, entity.isSavedToCalculationPosition() ? 1 : 0,
                0,0,0,0,0,
                0, 0, 0, 0, 0);
        // Writes the store's id back so the entity and the store agree after the put.
        entity.setDbId(id);
        return id;
    }
}
