/*
 * Describes one sync entry that Gson maps to and from JSON, with each property bound by
 * @SerializedName to an exact, case-sensitive key.
 */
package com.galtezo.troi.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiSyncItem(
    @SerializedName("Type") val type: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("IsFavorite") val isFavorite: Boolean = true,
    @SerializedName("IsPrintable") val isPrintable: Boolean = true,
    @SerializedName("ParentPath") val parentPath: String? = null,
    @SerializedName("ReeEmployeeId") val reeEmployeeId: Int = 0,
    @SerializedName("ReeCpId") val reeCpId: Int = 0,
    @SerializedName("ReeSubProjectId") val reeSubProjectId: Int = 0,
    @SerializedName("ReeProjectId") val reeProjectId: Int = 0,
    @SerializedName("ReeQuantity") val reeQuantity: Int = 0,
    @SerializedName("ReeDate") val reeDate: String? = null,
    @SerializedName("ReeServiceId") val reeServiceId: Int = 0,
    @SerializedName("id") val id: Int,
    @SerializedName("Id") val secondId: Int,
    @SerializedName("Path") val path: String? = null,
    @SerializedName("ETag") val eTag: Long = 0,
    @SerializedName("IsDeleted") val isDeleted: Boolean = false,
    @SerializedName("ClassName") val className: String? = null
)
