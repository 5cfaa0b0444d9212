/*
 * A project status record; Gson reads its name from the JSON key Description.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

data class ProjectStatus(
    var id: Int,

    @SerializedName("Description")
    var name: String,
    var ident: String
)
