/*
 * Absence record read by Gson; start and end stay unparsed strings, with the type nested.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

class Absence(
    val id: Int,

    val start: String,

    val end: String,

    @SerializedName("absenceType")
    val absenceType: AbsenceType,

    val description: String,
)
