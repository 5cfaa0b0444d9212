/*
 * Pairs a name and an integer id with a deletion flag.
 */
package com.galtezo.troi.data.model

data class ApiSyncItemIntId(
    val name: String,
    val id: Int,
    val isDeleted: Boolean
)
