/*
 * Persists a ReportType as its stableId number, writing -1 for null.
 */
package com.galtezo.troi.data.converters

import com.galtezo.troi.data.model.ReportType
import io.objectbox.converter.PropertyConverter

class ReportTypeConverter : PropertyConverter<ReportType, Long> {

    override fun convertToDatabaseValue(entityProperty: ReportType?): Long = entityProperty?.stableId ?: -1L

    override fun convertToEntityProperty(databaseValue: Long?): ReportType? {
        // Ids below 1, including the -1 null marker, read as null, as does an id that matches no
        // constant.
        return databaseValue?.takeIf { it >= 1 }?.let {
            ReportType::class.java.enumConstants?.find { f -> f.stableId == it }
        }
    }
}
