package com.galtezo.troi.data.model

import a4.c_2

import androidx.annotation.Keep

/**
 * Both languages are required, non-nullable fields.
 */
@Keep
data class Translatable(
    @c_2("en") val en: String,
    @c_2("de") val de: String,
)
