/*
 * A project's name and id, its deleted and blocked flags, and its client and customer.
 */
package com.galtezo.troi.data.model

data class ProjectDetailed(
    val name: String,
    val id: Int,
    val isDeleted: Boolean,
    val isBlocked: Boolean,
    val client: ApiSyncItemIntId,
    val customer: ApiSyncItemStringId,
)
