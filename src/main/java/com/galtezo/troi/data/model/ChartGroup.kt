/*
 * Groups chart entries under one name and colour; the entry list can be replaced.
 */
package com.galtezo.troi.data.model

class ChartGroup(
    val name: String,
    val colour: Int,
    var data: ArrayList<ChartEntry> = ArrayList(),
)
