/*
 * Exposes a unit id and name and pairs them into a NamedProjectUnit.
 */
package com.galtezo.troi.data.model.chart

interface ProjectUnitAware {
    val projectUnitId: Int
    val projectUnitName: String
    fun buildUnit() = NamedProjectUnit(projectUnitId, projectUnitName)
}
