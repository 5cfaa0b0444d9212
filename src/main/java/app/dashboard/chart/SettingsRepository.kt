/*
 * Loads Settings for an id and scope as one asynchronous result.
 */
package app.dashboard.chart

import com.galtezo.troi.data.model.Settings
import io.reactivex.Single

interface SettingsRepository {
    fun loadSettings(id: String, scope: String): Single<Settings>
}
