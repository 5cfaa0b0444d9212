/*
 * Describes the DashboardPreset entity to ObjectBox. It gives the class, the entity and database
 * name, entity id 2, and seven properties with their index, property id, stored type and
 * converter. It also supplies the id getter and the cursor factory. DashboardPresetCursor reads
 * its property ids from here, so a changed id must match there as well.
 */
package com.galtezo.troi.data.dbmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.galtezo.troi.data.converters.HashMapConverter;
import com.galtezo.troi.data.converters.ObjectBoxLocalDateTimeConverter;
import com.galtezo.troi.data.converters.ReportTypeConverter;
import com.galtezo.troi.data.model.ReportType;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.HashMap;

import org.threeten.bp.LocalDateTime;

public final class DashboardPresetEntityInfo implements EntityInfo<DashboardPreset> {

    public static final Class<DashboardPreset> entityClass = DashboardPreset.class;
    public static final CursorFactory<DashboardPreset> cursorFactory = new DashboardPresetCursor.CursorFactory();

    /**
     * DashboardPresetCursor also reads this instance for its getId.
     */
    static final DashboardPresetEntityInfo.DashboardPresetIdGetter idGetter =
            new DashboardPresetEntityInfo.DashboardPresetIdGetter();

    /**
     * Static fields initialize in textual order, so this must stay above the properties; each
     * Property receives it, and a later position would pass null.
     */
    public static final DashboardPresetEntityInfo entityInfo = new DashboardPresetEntityInfo();

    /**
     * Arguments are the index in allProperties, the property id, the stored type and the name;
     * true marks dbId as the id property.
     */
    public static final Property<DashboardPreset> dbIdProperty =
            new Property<>(entityInfo, 0, 1, long.class, "dbId", true, "dbId");

    /**
     * reportType has index 1 but property id 7, the only property here where the two differ. The
     * cursor stores it as a long through ReportTypeConverter.
     */
    public static final Property<DashboardPreset> reportTypeProperty =
            new Property<>(entityInfo, 1, 7, long.class, "reportType", false, "reportType",
                    ReportTypeConverter.class, ReportType.class);

    public static final Property<DashboardPreset> nameProperty =
            new Property<>(entityInfo, 2, 2, String.class, "name");

    /**
     * isFavourite is a primitive boolean, so the cursor always writes it as 1 or 0.
     */
    public static final Property<DashboardPreset> isFavouriteProperty =
            new Property<>(entityInfo, 3, 3, boolean.class, "isFavourite");

    /**
     * LocalDateTime values are stored as longs through ObjectBoxLocalDateTimeConverter; lastAccess
     * uses the same mapping.
     */
    public static final Property<DashboardPreset> createdProperty =
            new Property<>(entityInfo, 4, 4, long.class, "created", false, "created",
                    ObjectBoxLocalDateTimeConverter.class, LocalDateTime.class);

    public static final Property<DashboardPreset> lastAccessProperty =
            new Property<>(entityInfo, 5, 5, long.class, "lastAccess", false, "lastAccess",
                    ObjectBoxLocalDateTimeConverter.class, LocalDateTime.class);

    /**
     * The map is stored as a String through HashMapConverter, which matches the object slot the
     * cursor uses for data.
     */
    public static final Property<DashboardPreset> dataProperty =
            new Property<>(entityInfo, 6, 6, String.class, "data", false, "data",
                    HashMapConverter.class, HashMap.class);

    /**
     * The order matches each property's first constructor argument, running 0 to 6.
     */
    public static final Property<DashboardPreset>[] allProperties = new Property[]{
            dbIdProperty,
            reportTypeProperty,
            nameProperty,
            isFavouriteProperty,
            createdProperty,
            lastAccessProperty,
            dataProperty
    };

    /**
     * Alias for dbIdProperty, returned by getIdProperty.
     */
    public static final Property<DashboardPreset> idProperty = dbIdProperty;

    /**
     * Reads dbId straight from the entity; the cursor uses the same instance.
     */
    static final class DashboardPresetIdGetter implements IdGetter<DashboardPreset> {
        @Override
        public long getId(DashboardPreset object) {
            return object.getDbId();
        }
    }

    @Override
    public Property<DashboardPreset>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<DashboardPreset> getEntityClass() {
        return entityClass;
    }

    /**
     * The entity name and the database name are the same string.
     */
    @Override
    public String getEntityName() {
        return "DashboardPreset";
    }

    @Override
    public CursorFactory<DashboardPreset> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<DashboardPreset> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "DashboardPreset";
    }

    /**
     * Entity id 2 in the model; StopwatchEntityInfo uses 1.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public Property<DashboardPreset> getIdProperty() {
        return idProperty;
    }
}
