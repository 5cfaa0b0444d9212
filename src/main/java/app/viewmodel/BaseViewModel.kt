/*
 * Supplies the shared lifecycle of the app's view models on top of an Android ViewModel that is
 * also a data-binding Observable. Package code first stores the arguments, owner and clear
 * callback, then initialize runs onViewModelReady once with those arguments. onToggle moves the
 * active flag, which fires onActive or onInactive, and onCleared tears everything down. Messages,
 * navigation and auth failures all leave as events on a single SingleLiveEvent, and handleError
 * maps each exception onto either a message or an UnauthorizedEvent.
 */
package app.viewmodel

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.common.DisposableHolder
import app.common.ObservableDelegate
import app.common.ObservableFieldBinder
import app.core.NavigationEvent
import app.core.ShowMessageEvent
import app.core.UnauthorizedEvent
import app.dashboard.chart.CheckInService
import app.data.observable.NoConnectionException
import app.data.observable.ObservableValue
import app.decoration.ToggleListener
import org.koin.core.KoinComponent
import org.koin.core.get
import io.reactivex.disposables.CompositeDisposable
import app.disposable.Disposable2
import app.message.Message
import app.message.TextMessage
import app.navigation.Navigation
import app.navigation.PopNavigation
import app.network.AuthException
import app.ui.ServiceLocator
import com.troi.app.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import timber.log.Timber
import ui.livedata.Event
import ui.livedata.SingleLiveEvent

open class BaseViewModel : ViewModel(), Observable, ToggleListener, Disposable2, KoinComponent {

    /**
     * Holds the data-binding property callbacks registered through the Observable methods.
     */
    private val callbacks = ObservableDelegate()
    /**
     * Owns the CompositeDisposable handed out by getScope; releaseResources disposes it.
     */
    private val lifecycle = DisposableHolder()
    private val fieldBindings = ObservableFieldBinder()
    private var initialized = false
    /**
     * The getter is renamed on the JVM because the explicit getOwner function below would
     * otherwise clash with the property's generated getter signature.
     */
    @get:JvmName("owner")
    var owner: FragmentViewModel? = null
        private set

    /**
     * Runs last in onCleared with clearResult, so the receiver is notified only after this model
     * has torn itself down.
     */
    private var clearCallback: ((Any?) -> Unit)? = null
    private var clearResult: Any? = null

    /**
     * Must be set before initialize, which passes it to onViewModelReady.
     */
    private var args: Any? = null

    // Calls onActive/onInactive only when the active state actually flips
    private var isActive: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                if (newValue) {
                    onActive()
                } else {
                    onInactive()
                }
            }
        }
    }
    private val events = SingleLiveEvent<Event>()

    fun showErrorMessage(message: String) {
        showMessage(TextMessage(message, colour = R.color.abortRed))
    }

    fun showSuccessMessage(message: String) {
        showMessage(TextMessage(message, colour = R.color.successGreen))
    }


    /**
     * Final so that subclasses cannot skip the teardown order: subscriptions are disposed, field
     * bindings are cleared, onRelease runs, and only then is the clear callback invoked.
     */
    public final override fun onCleared() {
        super.onCleared()
        releaseResources()
        clearBindings()
        onRelease()
        logEvent("onCleared")
        clearCallback?.invoke(clearResult)
    }

    /**
     * Examples: an HttpException with code 503 shows the unknown-server text, and one with code
     * 404 falls to the generic error. An UnknownHostException has no HTTP code, so it counts as 0
     * and shows the network error.
     */
    fun handleError(error: Throwable) {
        Timber.w(error)

        // 401 and 403 responses end the session instead of showing a message, and so do a missing
        // user or server address while no one is signed in
        val text = if ((error as? HttpException)?.code() == 401 || (error as? HttpException)?.code() == 403 ||
                ((error is IllegalStateException || error is AuthException) && !get<CheckInService>().isOnBreak)) {
            // The check-in service is called before UnauthorizedEvent is posted, and the return
            // skips the error message entirely.
            get<CheckInService>().checkIn()
            postEvent(UnauthorizedEvent)
            return
        } else if (error is AuthException) {
            ServiceLocator.textFormatter().getString(R.string.login_error_unknown_server)
        } else {
            if (((error as? HttpException)?.code() ?: 0) < 500) {
                when (error) {
                    is NoConnectionException, is SocketTimeoutException, is UnknownHostException -> {
                        ServiceLocator.textFormatter().resolveString(R.string.error_network_internet)
                    }
                    else -> {
                        ServiceLocator.textFormatter().resolveString(R.string.error_unknown)
                    }
                }
            } else {
                ServiceLocator.textFormatter().getString(R.string.login_error_unknown_server)
            }
        }
        showErrorMessage(text)
    }

    /**
     * The flag is set after onViewModelReady returns, so an exception there leaves the model
     * uninitialized and the next call runs it again.
     */
    internal fun initialize() {
        if (!initialized) {
            logEvent("onInit")
            onViewModelReady(args)
            initialized = true
        }
    }

    open fun onInactive() {
        logEvent("active == false")
    }

    override fun isLoading(): Boolean {
        return lifecycle.isDisposed()
    }

    override fun releaseResources() {
        lifecycle.dispose()
    }

    /**
     * Subscriptions added here live until releaseResources, which onCleared calls first.
     */
    open fun getScope(): CompositeDisposable {
        return lifecycle.getDisposable()
    }

    open fun onArgumentsChanged(args: Any?) {

    }

    open fun onViewModelReadyFinished(result: Any? = null) {

    }

    /**
     * Called by the fragment once its view is bound and the model is ready.
     */
    internal fun attachToView() {
        // No result is passed, so overrides receive the default null.
        onViewModelReadyFinished()
    }

    internal open fun onRelease() {

    }

    open fun clearBindings() {
        fieldBindings.notifyCallbacks()
    }

    /**
     * Bindings registered through these observe methods are kept in fieldBindings, which
     * clearBindings processes during onCleared.
     */
    open fun <T> observeValue(field: ObservableField<T>, callback: (T) -> Unit) {
        fieldBindings.addObjectCallback(field, callback)
    }

    open fun observeBoolean(field: ObservableBoolean, callback: (Boolean) -> Unit) {
        fieldBindings.addBooleanCallback(field, callback)
    }

    open fun observeInt(field: ObservableInt, callback: (Int) -> Unit) {
        fieldBindings.addIntCallback(field, callback)
    }

    open fun <T: Any> observeLiveField(field: ObservableValue<T>, callback: (T) -> Unit) {
        fieldBindings.addRefCallback(field, callback)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.addOnPropertyChangedCallback(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.removeOnPropertyChangedCallback(callback)
    }

    open fun onViewModelReady(args: Any?) {}

    private fun logEvent(event: String) {

    }

    /**
     * Goes through getEvents rather than the field, so a subclass that overrides getEvents
     * redirects every message and navigation event.
     */
    open fun postEvent(event: Event) {
        getEvents().setValueOnMain(event)
    }

    fun navigate(data: Navigation) {
        postEvent(NavigationEvent(data))
    }

    internal fun postDefaultData() {
        postEvent(NavigationEvent(PopNavigation()))
    }

    open fun getEvents(): SingleLiveEvent<Event> {
        return events
    }

    open fun onActive() {
        logEvent("active == true")
    }

    /**
     * Entry point from ToggleListener; setting the same state twice fires nothing.
     */
    override fun onToggle(state: Boolean) {
        isActive = state
    }

    fun getOwner(): FragmentViewModel? {
        return owner
    }

    internal fun setArgs(args: Any?) {
        this.args = args
    }

    internal fun setClearCallback(callback: ((Any?) -> Unit)?) {
        clearCallback = callback
    }

    internal fun setOwner(owner: FragmentViewModel?) {
        this.owner = owner
    }

    internal fun setClearResult(result: Any?) {
        clearResult = result
    }

    override fun toString(): String {
        // Example: a FragmentViewModel whose hash code is 255 prints as [FragmentViewModel (ff)].
        return "[" + this::class.java.simpleName + " (" + this.hashCode().toString(16) + ")" + "]"
    }

    fun showMessage(data: Message) {
        postEvent(ShowMessageEvent(data))
    }

    /**
     * Posts a fixed text without a colour, unlike the error and success helpers.
     */
    fun showNotImplemented() {
        showMessage(TextMessage("Noch nicht implementiert"))
    }

}
