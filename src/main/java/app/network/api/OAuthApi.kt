/*
 * Fetches the OAuthConfig with one GET request and emits it once.
 */
package app.network.api

import com.galtezo.troi.data.oauth.OAuthConfig
import io.reactivex.Single
import retrofit2.http.GET

interface OAuthApi {

    @GET("v2/rest/insecurity/getSecrets")
    fun getOAuthConfig(): Single<OAuthConfig>
}
