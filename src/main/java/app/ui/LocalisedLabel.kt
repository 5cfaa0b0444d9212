/*
 * Lets enum constants expose a localised name from a string resource and the name their
 * SerializedName annotation gives them.
 */
package app.ui

import com.google.gson.annotations.SerializedName

interface LocalisedLabel {
    val stringRes: Int
    val localisedName: String
        get() = if (stringRes == 0) "" else ServiceLocator.textFormatter().getStringOrEmpty(stringRes)

    fun resolveName(): String {
        // Only enum implementers work; any other type throws ClassCastException here.
        val enumValue = this as Enum<*>
        val enumField = javaClass.getField(enumValue.name)
        val annotation = enumField.getAnnotation(SerializedName::class.java)
        // Falls back to the constant's name when SerializedName is absent.
        return annotation?.value ?: enumValue.name
    }
}
