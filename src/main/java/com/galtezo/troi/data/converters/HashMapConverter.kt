package com.galtezo.troi.data.converters

import app.di.c_2
import f4.a_2
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type
import z3.f_2
import z3.t_2

@Suppress("UNUSED")
class HashMapConverter: PropertyConverter<HashMap<String, String>, String>, c_2 {

    // Resolved lazily from the root Koin scope
    val gson: f_2 by getKoin().b().let { scope ->
        lazy { scope.d<f_2>(f_2::class, null, null) }
    }

    override fun convertToDatabaseValue(entityProperty: HashMap<String, String>?): String {
        return gson.q(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): HashMap<String, String> {
        return databaseValue?.let {
            // The anonymous subclass keeps the map's type arguments in its supertype, which
            // erasure would drop from a plain class literal.
            val type: Type = object: a_2<HashMap<String, String>>(){}.e()
            try {
                gson.j<HashMap<String, String>>(it, type)
            } catch (e: t_2) {
                HashMap()
            }
        } ?: HashMap()
    }
}
