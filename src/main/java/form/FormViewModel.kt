package form

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common.addDisposableTo
import app.core.ScreenRegistry
import app.dashboard.chart.CheckInService
import app.data.observable.subscribeCompletable
import app.navigation.FragmentNavigation
import app.ui.ServiceLocator
import app.viewmodel.BaseViewModel
import com.galtezo.troi.feature.main.login.WhatsNewFragment
import com.troi.app.R
import org.koin.core.inject
import app.network.AuthException
import retrofit2.HttpException
import ui.livedata.Event

/**
 * The sign-in form: server address, user name, password or API key, and "stay signed in". The
 * fields start with what the last sign-in stored.
 */
class FormViewModel(application: Application) : BaseViewModel() {

    /**
     * Posted when the API key input is shown, so the screen checks it as it is typed.
     */
    object ApiKeyInput : Event()

    private val settingsRepository: CheckInService by inject()

    // API key
    val name = ObservableField<String>()
    // user name
    val firstField = ObservableField<String>()
    // server address
    val secondField = ObservableField<String>()
    // password
    val valueField = ObservableField<String>()
    // stay signed in
    val primaryValue = ObservableBoolean()
    // sign in with the API key instead of the password
    val secondValue = ObservableBoolean()
    // shows the API key input
    val loading = ObservableBoolean()
    // everything the sign-in needs is typed
    val accepted = ObservableBoolean()
    // running sign-in requests
    val errorCount = ObservableInt()

    override fun onViewModelReady(args: Any?) {
        secondField.set(settingsRepository.getStartTimeText())
        firstField.set(settingsRepository.getCustomerName())
        valueField.set(settingsRepository.getLocation())
        name.set(settingsRepository.getNote())
        secondValue.set(settingsRepository.getNote().isNotEmpty())
        loading.set(secondValue.get())
        updateAccepted()

        observeValue(name) { updateAccepted() }
        observeValue(firstField) { updateAccepted() }
        observeValue(secondField) { updateAccepted() }
        observeValue(valueField) { updateAccepted() }
    }

    private fun updateAccepted() {
        val secret = if (secondValue.get()) name.get() else valueField.get()
        accepted.set(!secondField.get().isNullOrEmpty() && !firstField.get().isNullOrEmpty() && !secret.isNullOrEmpty())
    }

    fun onFirstRowClicked() {
        secondValue.set(!secondValue.get())
        onSecondarySwitchClicked()
    }

    fun onSecondarySwitchClicked() {
        loading.set(secondValue.get())
        updateAccepted()
        if (secondValue.get()) postEvent(ApiKeyInput)
    }

    fun onSecondRowClicked() {
        primaryValue.set(!primaryValue.get())
    }

    fun onHintClicked() {
        navigate(FragmentNavigation(WhatsNewFragment::class.java))
    }

    /**
     * At sign-in a refused authorisation means a wrong user name, password or API key, not an
     * ended session.
     */
    private fun onSignInError(error: Throwable) {
        if ((error as? HttpException)?.code() == 401 || (error as? HttpException)?.code() == 403) {
            showErrorMessage(ServiceLocator.textFormatter.getString(R.string.login_error_credentials))
        } else if (error is AuthException) {
            showErrorMessage(ServiceLocator.textFormatter.getString(R.string.login_error_unknown_server))
        } else {
            handleError(error)
        }
    }

    fun onSubmitClicked() {
        val apiKey = if (secondValue.get()) name.get().orEmpty() else ""
        getScope().addDisposableTo(
            settingsRepository.updateCheckIn(secondField.get().orEmpty(), firstField.get().orEmpty(), valueField.get().orEmpty(), apiKey, primaryValue.get())
                .subscribeCompletable(
                    onError = { onSignInError(it) },
                    onSuccess = { navigate(FragmentNavigation(ScreenRegistry.moduleSelectionScreen, isClearBackStack = true)) },
                    loadingCounter = errorCount
                )
        )
    }
}
