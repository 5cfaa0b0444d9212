/*
 * Builds a notification settings list and opens the system's per-app notification settings screen.
 * onViewModelReady adds a header and one entry whose click callback calls
 * openNotificationSettings.
 */
package ui.notifications

import android.content.Intent
import android.provider.Settings
import androidx.databinding.ObservableField
import app.content.ListHeaderItem
import app.dashboard.chart.DashboardPresetRepository
import app.di3.ApplicationProvider
import app.item.ListItem
import app.model.settings.StringConfigurationEntry
import app.ui.ServiceLocator
import app.viewmodel.ItemListHolder
import com.troi.app.R
import org.koin.core.inject

class NotificationSettingsViewModel: ItemListHolder() {
    /**
     * Wraps the item live data from ItemListHolder for data binding.
     */
    val mState: ObservableField<ListItem> = ObservableField<ListItem>(ListItem(getItemsLiveData()))

    private val mRepository: DashboardPresetRepository by inject()

    override fun onViewModelReady(extra: Any?) {
        addItem(
            ListHeaderItem(
            ServiceLocator.textFormatter().getString(
                R.string.settings
            )))

        addItem(StringConfigurationEntry(this,
            ServiceLocator.textFormatter().getString(R.string.open_notifications_settings), "",
            "\ue007",
            true) { openNotificationSettings() })
    }

    fun openNotificationSettings() {
        var intent = Intent();
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

        // The package name is sent under both these keys and Settings.EXTRA_APP_PACKAGE, so the
        // settings screen finds it under either key.
        intent.putExtra("app_package", ApplicationProvider.getApplication().packageName)
        intent.putExtra("app_uid", ApplicationProvider.getApplication().applicationInfo.uid)

        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ApplicationProvider.getApplication().packageName);

        // Required because startActivity is called on the application context rather than an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        ApplicationProvider.getApplication().startActivity(intent)
    }
}
