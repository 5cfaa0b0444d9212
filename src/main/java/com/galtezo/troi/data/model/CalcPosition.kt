/*
 * Gson model of a calculation position with id and translatable name; @Keep retains it under code
 * shrinking.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CalcPosition(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: Translatable,
)
