/*
 * Holds one unit's workhours, vacation, sick and absence values for a single date, filled by Gson
 * from the annotated keys. It supplies the unit id and name through ProjectUnitAware, and because
 * it is a plain class it uses reference equality.
 */
package com.galtezo.troi.data.model.chart

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

class GroupWorkingTime(
    @SerializedName("unit_id")
    override val projectUnitId: Int,
    @SerializedName("unit_name")
    override val projectUnitName: String,
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("workhours")
    val workhours: Double,
    @SerializedName("vacation")
    val vacation: Double,
    @SerializedName("sick")
    val sick: Double,
    @SerializedName("absence")
    val absence: Double
) : ProjectUnitAware
