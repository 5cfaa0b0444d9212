/*
 * Gson-mapped OAuth client credentials; @Keep stops code shrinking from renaming or removing the
 * class.
 */
package com.galtezo.troi.data.oauth

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class OAuthConfig(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String
)
