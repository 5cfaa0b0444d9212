/*
 * A project unit with its id, name, and active and deleted flags.
 */
package com.galtezo.troi.data.model

data class ProjectUnit(
    var id: Int,
    var name: String,
    var isActive: Boolean,
    var isDeleted: Boolean
)
