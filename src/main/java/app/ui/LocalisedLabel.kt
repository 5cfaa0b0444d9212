package app.ui

import a4.c_2

interface LocalisedLabel {
    val stringRes: Int
    val localisedName: String
        get() = if (stringRes == 0) "" else ServiceLocator.textFormatter().getStringOrEmpty(stringRes)

    fun resolveName(): String {
        // Only enum implementers work; any other type throws ClassCastException here.
        val enumValue = this as Enum<*>
        val enumField = javaClass.getField(enumValue.name)
        val annotation = enumField.getAnnotation(c_2::class.java)
        // Falls back to the constant's name when c_2 is absent.
        return annotation?.value ?: enumValue.name
    }
}
