/*
 * ObjectBox entity for a saved dashboard configuration, holding a report type, a display name, a
 * favourite flag, creation and last-access times, and a string map of settings. Each non-primitive
 * field is stored through one of the converters in the converters package. A companion STANDARD
 * preset is built from a localized name and the default report type.
 */
package com.galtezo.troi.data.dbmodel

import app.data.observable.lazyOperation
import app.ui.textFormatter as appTextFormatter
import com.galtezo.troi.data.converters.HashMapConverter
import com.galtezo.troi.data.converters.ObjectBoxLocalDateTimeConverter
import com.galtezo.troi.data.converters.ReportTypeConverter
import com.galtezo.troi.data.model.ReportType
import com.troi.app.R
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import org.threeten.bp.LocalDateTime

@Entity
data class DashboardPreset(
    @Id var dbId: Long = 0,
    @Convert(converter = ReportTypeConverter::class, dbType = Long::class) val reportType: ReportType?,
    var name: String,
    var isFavourite: Boolean,
    @Convert(converter = ObjectBoxLocalDateTimeConverter::class, dbType = Long::class) val created: LocalDateTime = LocalDateTime.now(),
    @Convert(converter = ObjectBoxLocalDateTimeConverter::class, dbType = Long::class) var lastAccess: LocalDateTime? = null,
    @Convert(converter = HashMapConverter::class, dbType = String::class) var data: HashMap<String, String>? = null
) {

    companion object {
        /**
         * STANDARD keeps dbId 0, which ObjectBox treats as a new object, so putting it inserts a
         * fresh row and assigns an id.
         */
        val STANDARD: DashboardPreset by lazyOperation {
            // The name comes from a string resource rather than stored text.
            val name = appTextFormatter.getString(R.string.dashboard_configuration_standard_preset)
            DashboardPreset(reportType = ReportType.default, name = name, isFavourite = false)
        }
    }
}
