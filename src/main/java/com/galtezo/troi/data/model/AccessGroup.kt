/*
 * Gson model for an access group, kept from shrinking so reflection still finds its fields.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AccessGroup(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("ClassName")
    val className: String? = null
)
