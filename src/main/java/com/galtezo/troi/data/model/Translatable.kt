/*
 * Holds one text in English and German, mapped from the JSON keys en and de.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class Translatable(
    @SerializedName("en") val en: String,
    @SerializedName("de") val de: String,
)
