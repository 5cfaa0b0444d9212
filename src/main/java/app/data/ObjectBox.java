package app.data;

import com.galtezo.troi.data.dbmodel.DashboardPresetEntityInfo;
import com.galtezo.troi.data.dbmodel.StopwatchEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Model class for the app's ObjectBox store: what the ObjectBox annotation processor would generate
 * as MyObjectBox. Kept by hand in line with the EntityInfo and Cursor classes of
 * com.galtezo.troi.data.dbmodel; an id or uid once used must never change or be reused.
 * <p>
 * Get a builder with {@link #builder()}, call {@link BoxStoreBuilder#androidContext(Object)} and
 * {@link BoxStoreBuilder#build()} to get the {@link BoxStore}.
 */
public class ObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(StopwatchEntityInfo.entityInfo);
        builder.entity(DashboardPresetEntityInfo.entityInfo);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(2, 4409388192066185151L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityStopwatch(modelBuilder);
        buildEntityDashboardPreset(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityStopwatch(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Stopwatch");
        entityBuilder.id(1, 3886812325464705595L).lastPropertyId(6, 4154988406701764540L);

        entityBuilder.property("dbId", PropertyType.Long).id(1, 7060513772312281314L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 3613966409257992135L);
        entityBuilder.property("secondsElapsed", PropertyType.Int).id(3, 3806342229202245375L)
                .flags(PropertyFlags.NOT_NULL);
        // LocalDate through ObjectBoxLocalDateConverter
        entityBuilder.property("date", PropertyType.String).id(4, 3429834000445777560L);
        // LocalDateTime through ObjectBoxLocalDateTimeConverter
        entityBuilder.property("startTime", PropertyType.Long).id(5, 4092748328307158899L);
        entityBuilder.property("isSavedToCalculationPosition", PropertyType.Bool).id(6, 4154988406701764540L)
                .flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityDashboardPreset(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("DashboardPreset");
        entityBuilder.id(2, 4409388192066185151L).lastPropertyId(7, 8417225878408904916L);

        entityBuilder.property("dbId", PropertyType.Long).id(1, 3022072134060361307L)
                .flags(PropertyFlags.ID);
        // ReportType through ReportTypeConverter
        entityBuilder.property("reportType", PropertyType.Long).id(7, 8417225878408904916L);
        entityBuilder.property("name", PropertyType.String).id(2, 7347788100382157629L);
        entityBuilder.property("isFavourite", PropertyType.Bool).id(3, 2498329468240927493L)
                .flags(PropertyFlags.NOT_NULL);
        // LocalDateTime through ObjectBoxLocalDateTimeConverter
        entityBuilder.property("created", PropertyType.Long).id(4, 3170348498492585504L);
        entityBuilder.property("lastAccess", PropertyType.Long).id(5, 8739932425298403976L);
        // HashMap<String, String> through HashMapConverter
        entityBuilder.property("data", PropertyType.String).id(6, 7455293319405033215L);

        entityBuilder.entityDone();
    }

}
