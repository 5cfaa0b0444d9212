/*
 * Nested Gson object that carries only the numeric absence type id.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

class AbsenceType(
    @SerializedName("absenceTypeId")
    val absenceTypeId: Int,
)
