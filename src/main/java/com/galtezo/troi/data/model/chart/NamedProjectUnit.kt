/*
 * Represents a project unit by id and name, with equality and hashing keyed on the id so
 * hash-based collections keep one entry per id.
 */
package com.galtezo.troi.data.model.chart

class NamedProjectUnit(
    val projectUnitId: Int,
    val projectUnitName: String
):Comparable<NamedProjectUnit> {

    // units are equal by id only, while sorting goes by name
    override fun equals(other: Any?): Boolean {
        val unit = other as? NamedProjectUnit ?: return false
        return this.projectUnitId == unit.projectUnitId
    }

    /**
     * Uses case-sensitive String.compareTo, so "Zeta" sorts before "alpha" because uppercase
     * letters compare lower.
     */
    override fun compareTo(other: NamedProjectUnit): Int {
        return projectUnitName.compareTo(other.projectUnitName)
    }

    override fun hashCode(): Int {
        return this.projectUnitId.hashCode()
    }

    override fun toString(): String {
        return "NamedProjectUnit(projectUnitId=$projectUnitId, projectUnitName='$projectUnitName')"
    }
}
