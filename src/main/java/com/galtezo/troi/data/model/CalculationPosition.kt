/*
 * Describes a calculation position with its project, optional tenant client and time-recording,
 * bookkeeping and billing flags.
 */
package com.galtezo.troi.data.model

data class CalculationPosition(
    val id: Int,
    val name: String,
    val displayPath: String,
    val project: Project,
    var isFavorite: Boolean,
    val client: Tenant?,
    val hourClosed: Boolean,
    val isBillable: Boolean,
    val isExternalService: Boolean,
    val isBlockedForTimeRecording: Boolean,
    val isBlockedForBookkeeping: Boolean,
) {
    // The hash is based on the id only
    override fun hashCode(): Int {
        // Equal instances always share an id, so this stays consistent with the generated equals.
        return id
    }
}
