package app.dashboard.chart

import com.galtezo.troi.data.model.Settings
import h8.Single

interface SettingsRepository {
    /**
     * Settings are looked up by both id and scope.
     */
    fun loadSettings(id: String, scope: String): Single<Settings>
}
