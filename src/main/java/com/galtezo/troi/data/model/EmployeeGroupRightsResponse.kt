/*
 * Gson maps the JSON key contacts into this single string field.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

data class EmployeeGroupRightsResponse(
    @SerializedName("contacts") val contacts: String
)
