/*
 * Stores a LocalDateTime as epoch milliseconds, interpreted in the device's current default time
 * zone on both write and read; null is written as 0.
 */
package com.galtezo.troi.data.converters

import io.objectbox.converter.PropertyConverter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class ObjectBoxLocalDateTimeConverter : PropertyConverter<LocalDateTime, Long> {

    override fun convertToDatabaseValue(entityProperty: LocalDateTime?): Long =
        entityProperty?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L

    override fun convertToEntityProperty(databaseValue: Long?): LocalDateTime? =
        databaseValue?.takeIf { it != 0L }?.let {
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
        }
}
