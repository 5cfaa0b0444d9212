/*
 * Stores dashboard presets in an ObjectBox box and exposes them as Rx streams. The dbId value
 * carries the rules. A dbId of 0 means the preset was never stored, so deletePreset does nothing;
 * -1 marks the standard preset, which updatePreset refuses and touchPreset skips. Each write first
 * changes the given object, then puts it back into the box.
 */
package app.dashboard.chart

import com.google.gson.Gson
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.galtezo.troi.data.dbmodel.DashboardPresetEntityInfo
import com.galtezo.troi.data.model.ReportType
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.rx.RxQuery
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import timber.log.Timber

class DashboardPresetRepository(private val boxStore: BoxStore, private val gson: Gson) {

    companion object {

    }

    private val presetBox: Box<DashboardPreset> = boxStore.boxFor(DashboardPreset::class.java)


    fun deletePreset(preset: DashboardPreset) {
        if (preset.dbId != 0L) {
            presetBox.remove(preset.dbId)
        }
    }

    /**
     * Getter
     */
    fun observeFavouritePresets(): Observable<List<DashboardPreset>> {
        // RxQuery.observable emits the current favourites sorted by name and emits again whenever
        // the box changes. Callers therefore see renames and favourite toggles without reloading.
        return presetBox.query()
            .run {
                equal(DashboardPresetEntityInfo.isFavouriteProperty, true)
                    .order(DashboardPresetEntityInfo.nameProperty)
                    .build()
            }
            .let { RxQuery.observable(it) }
    }

    fun getPresetsByReportType(reportType: ReportType): Single<List<DashboardPreset>> =
        presetBox.query()
            .run {
                // Matches on the report type's stableId and runs once; later changes are not
                // delivered.
                equal(
                    DashboardPresetEntityInfo.reportTypeProperty,
                    reportType.stableId
                )
                    .build()
            }.let { RxQuery.single(it) }


    /**
     * Update
     */
    fun setFavourite(preset: DashboardPreset, isFavourite: Boolean) {
        preset.isFavourite = isFavourite
        presetBox.put(preset)
    }

    fun updatePreset(preset: DashboardPreset): DashboardPreset? {
        // The standard preset is never written. The call returns null and logs a warning only when
        // a Timber tree is planted.
        if (preset.dbId == -1L) {
            if (Timber.treeCount() > 0)
                Timber.w(null as Throwable?, "tried to update standard preset")
            return null
        }

        // put returns the stored id, so a preset that was new comes back carrying its assigned
        // dbId.
        preset.dbId = presetBox.put(preset)
        return preset
    }

    /**
     * Update the preset to the current datetime
     */
    fun touchPreset(preset: DashboardPreset) {
        // Skip the standard preset and presets without data
        if (preset.dbId != -1L && !preset.data.isNullOrEmpty()) {
            // lastAccess takes the device's local date and time.
            preset.lastAccess = LocalDateTime.now()
            presetBox.put(preset)
        }
    }

    /**
     * Rename
     */
    fun renamePreset(preset: DashboardPreset, name: String) {
        preset.name = name
        presetBox.put(preset)
    }
}
