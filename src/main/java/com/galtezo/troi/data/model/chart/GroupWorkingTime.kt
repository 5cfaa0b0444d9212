package com.galtezo.troi.data.model.chart

import serialization.EnumLabel
import date.WorkDate

/**
 * Per-unit, per-date hour totals. Unlike CalculationMargin this is not a data class, so equality
 * is by reference.
 */
class GroupWorkingTime(
    @EnumLabel("unit_id")
    override val projectUnitId: Int,
    @EnumLabel("unit_name")
    override val projectUnitName: String,
    @EnumLabel("date")
    val date: WorkDate,
    @EnumLabel("workhours")
    val workhours: Double,
    @EnumLabel("vacation")
    val vacation: Double,
    @EnumLabel("sick")
    val sick: Double,
    @EnumLabel("absence")
    val absence: Double
) : ProjectUnitAware
