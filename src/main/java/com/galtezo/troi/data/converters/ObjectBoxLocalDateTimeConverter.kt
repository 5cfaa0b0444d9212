package com.galtezo.troi.data.converters

import io.objectbox.converter.PropertyConverter
import rb.e_2
import rb.g_2
import rb.q_2

class ObjectBoxLocalDateTimeConverter : PropertyConverter<g_2, Long> {

    /**
     * A null property is stored as 0, which reads back as null.
     */
    override fun convertToDatabaseValue(entityProperty: g_2?): Long =
        entityProperty?.u(q_2.w())?.C()?.N() ?: 0L

    override fun convertToEntityProperty(databaseValue: Long?): g_2? =
        databaseValue?.takeIf { it != 0L }?.let {
            g_2.Y(e_2.C(it), q_2.w())
        }
}
