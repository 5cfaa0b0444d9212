/*
 * Gson reads a recent calculation position from JSON keys such as cpId and cpName, and turns it
 * into the app's CalculationPosition, Project and Tenant models.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

data class RecentCalculationPosition(
    @SerializedName("cpId") val id: Int,
    @SerializedName("cpName") val name: String,
    @SerializedName("cpPath") val displayPath: String,
    @SerializedName("projectId") val projectId: Int,
    @SerializedName("projectName") val projectName: String,
    @SerializedName("cpIsFavorite") val isFavorite: Int,
    @SerializedName("clientId") val clientId: Int,
    @SerializedName("isExternalService") val isExternalService: Boolean,
    @SerializedName("isBlockedForTimeRecording") val isBlockedForTimeRecording: Boolean,
    @SerializedName("isBlockedForBookkeeping") val isBlockedForBookkeeping: Boolean
) {
    /**
     * Passes the fields to CalculationPosition by position. The nested Project gets false for both
     * of its unnamed flags and takes its status from isBlockedForTimeRecording. isFavorite is true
     * for any value above zero, so 1 or 2 give true, and 0 or a negative give false.
     */
    fun toCalculationPosition(): CalculationPosition {
        return CalculationPosition(
            id,
            name,
            displayPath,
            Project(
                projectName,
                projectId,
                false,
                false,
                SearchableProjectStatus(isBlockedForTimeRecording)
            ),
            isFavorite > 0,
            // only the client id is known here, the other tenant fields keep their defaults
            Tenant(id = clientId),
            false,
            false,
            isExternalService,
            isBlockedForTimeRecording,
            isBlockedForBookkeeping
        )
    }
}
