/*
 * Pairs a name and a string id with a deletion flag.
 */
package com.galtezo.troi.data.model

data class ApiSyncItemStringId(
    val name: String,
    val id: String,
    val isDeleted: Boolean

)
