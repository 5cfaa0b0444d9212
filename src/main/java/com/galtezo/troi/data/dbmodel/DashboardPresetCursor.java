/*
 * Writes DashboardPreset entities into ObjectBox. The nested factory builds one cursor per
 * transaction and native cursor handle, and put turns each field into a property id and a database
 * value for one native collect call. The property ids come from DashboardPresetEntityInfo, so the
 * two classes must agree on the schema. Converters turn the report type, the two timestamps and
 * the string map into storable values before the call. The id the store returns is written back
 * into the entity.
 */
package com.galtezo.troi.data.dbmodel;


import com.galtezo.troi.data.converters.HashMapConverter;
import com.galtezo.troi.data.converters.ObjectBoxLocalDateTimeConverter;
import com.galtezo.troi.data.converters.ReportTypeConverter;
import com.galtezo.troi.data.model.ReportType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.HashMap;

import org.threeten.bp.LocalDateTime;

public final class DashboardPresetCursor extends Cursor<DashboardPreset> {
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<DashboardPreset> {
        @Override
        public Cursor<DashboardPreset> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DashboardPresetCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shared with DashboardPresetEntityInfo, so getId reads dbId the same way there and here.
     */
    private static final DashboardPresetEntityInfo.DashboardPresetIdGetter idGetter = DashboardPresetEntityInfo.idGetter;

    /**
     * Read once from the property definitions; put passes them as the keys of its id and value
     * pairs.
     */
    private static final int reportTypeId = DashboardPresetEntityInfo.reportTypeProperty.id;
    private static final int nameId = DashboardPresetEntityInfo.nameProperty.id;
    private static final int isFavouriteId = DashboardPresetEntityInfo.isFavouriteProperty.id;
    private static final int createdId = DashboardPresetEntityInfo.createdProperty.id;
    private static final int lastAccessId = DashboardPresetEntityInfo.lastAccessProperty.id;
    private static final int dataId = DashboardPresetEntityInfo.dataProperty.id;

    /**
     * Each cursor holds its own converters, and created and lastAccess each get a separate
     * instance.
     */
    private final ReportTypeConverter reportTypeConverter = new ReportTypeConverter();

    private final ObjectBoxLocalDateTimeConverter createdConverter =
            new ObjectBoxLocalDateTimeConverter();

    private final ObjectBoxLocalDateTimeConverter lastAccessConverter =
            new ObjectBoxLocalDateTimeConverter();

    private final HashMapConverter dataConverter = new HashMapConverter();

    public DashboardPresetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DashboardPresetEntityInfo.entityInfo, boxStore);
    }

    @Override
    protected long getId(DashboardPreset entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(DashboardPreset entity) {
        // A property id of 0 marks a null value that is not written.
        String name = entity.getName();
        // For example, a preset with no name passes 0 and null in the name pair, so that slot is
        // skipped.
        int nameId = name != null ? DashboardPresetCursor.nameId : 0;
        HashMap<String,String> data = entity.getData();
        int dataId = data != null ? DashboardPresetCursor.dataId : 0;
        ReportType reportType = entity.getReportType();
        int reportTypeId = reportType != null ? DashboardPresetCursor.reportTypeId : 0;
        LocalDateTime created = entity.getCreated();
        int createdId = created != null ? DashboardPresetCursor.createdId : 0;
        LocalDateTime lastAccess = entity.getLastAccess();
        int lastAccessId = lastAccess != null ? DashboardPresetCursor.lastAccessId : 0;

        // The arguments after the entity id and the 3 are pairs of property id and value: name and
        // data in the first object pairs, reportType, created and lastAccess next, then
        // isFavourite as 1 or 0. Pairs with id 0 fill the unused slots. Each converter runs only
        // when its id is non-zero, so a null field is never handed to a converter.
        long id = Cursor.collect313311(cursor, entity.getDbId(), 3, nameId, name, dataId, dataId != 0 ? dataConverter.convertToDatabaseValue(data) : null, 0, null, 0, null, reportTypeId, reportTypeId != 0 ? reportTypeConverter.convertToDatabaseValue(reportType) : 0, createdId, createdId != 0 ? createdConverter.convertToDatabaseValue(created) : 0, lastAccessId, lastAccessId != 0 ? lastAccessConverter.convertToDatabaseValue(lastAccess) : 0, isFavouriteId, entity.isFavourite() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Stores the returned id on the entity, so the object and the store agree on it after the
        // put.
        entity.setDbId(id);
        return id;
    }
}
