/*
 * Reads the settings object with one GET; a null clientId or scope is left out of the query.
 */
package app.network.api

import com.galtezo.troi.data.model.Settings
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SettingsApi {

    @GET("v2/rest/misc/settings")
    fun getSettings(@Query("clientId") clientId: String?, @Query("scope") scope: String?): Single<Settings>
}
