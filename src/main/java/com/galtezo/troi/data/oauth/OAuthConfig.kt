package com.galtezo.troi.data.oauth

import a4.c_2
import androidx.annotation.Keep

@Keep
data class OAuthConfig(
    @c_2("client_id") val clientId: String,
    @c_2("client_secret") val clientSecret: String
)
