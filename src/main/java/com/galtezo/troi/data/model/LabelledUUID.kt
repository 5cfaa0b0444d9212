/*
 * Labelled item keyed only by a string id. Equality and hashing ignore the label, and reading
 * numericId always throws IllegalAccessException.
 */
package com.galtezo.troi.data.model

class LabelledUUID(override val id: String, override val label: String) : LabelledId {
    override fun equals(other: Any?) = other is LabelledUUID && other.id == this.id
    override fun hashCode() = id.hashCode()
    override val numericId: Int
        get() = throw IllegalAccessException("A LabelledUUID does not have a numeric Id")
}
