/*
 * Stores a LocalDate as ISO text in yyyy-MM-dd form and parses it back, with null passing through
 * as null in both directions.
 */
package com.galtezo.troi.data.converters

import io.objectbox.converter.PropertyConverter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ObjectBoxLocalDateConverter : PropertyConverter<LocalDate, String> {

    override fun convertToDatabaseValue(entityProperty: LocalDate?): String? {
        return entityProperty?.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    override fun convertToEntityProperty(databaseValue: String?): LocalDate? {
        return databaseValue?.let {
            // The default parse format is ISO_LOCAL_DATE, matching the write side; malformed text
            // throws.
            LocalDate.parse(it)
        }
    }
}
