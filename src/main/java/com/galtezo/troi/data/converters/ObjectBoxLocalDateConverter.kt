package com.galtezo.troi.data.converters

import io.objectbox.converter.PropertyConverter
import rb.f_2
import tb.c_2

class ObjectBoxLocalDateConverter : PropertyConverter<f_2, String> {

    /**
     * Null passes through unchanged in both directions.
     */
    override fun convertToDatabaseValue(entityProperty: f_2?): String? {
        return entityProperty?.w(c_2.h)
    }

    override fun convertToEntityProperty(databaseValue: String?): f_2? {
        return databaseValue?.let {
            f_2.o0(it)
        }
    }
}
