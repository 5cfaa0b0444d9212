/*
 * Implements SettingsRepository by passing id and scope straight to SettingsApi.getSettings and
 * returning its Single unchanged.
 */
package app.dashboard.chart

import app.network.api.SettingsApi
import com.galtezo.troi.data.model.Settings
import io.reactivex.Single

class SettingsRepositoryImpl(private val service: SettingsApi) : SettingsRepository {

    override fun loadSettings(id: String, scope: String): Single<Settings> = service.getSettings(id, scope)
}
