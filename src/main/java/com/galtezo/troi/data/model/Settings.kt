/*
 * Gson model of settings that maps snake_case JSON keys to camelCase fields. The two backward
 * values are integers, and timeRepresentation is a free string.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("quarter_rounding") val quarterRounding: Boolean,
    @SerializedName("time_representation") val timeRepresentation: String,
    @SerializedName("hide_billable") val hideBillable: Boolean,
    @SerializedName("backward_billing_editing") val backwardBillingEditing: Int,
    @SerializedName("backward_time_recording") val backwardTimeRecording: Int
)
