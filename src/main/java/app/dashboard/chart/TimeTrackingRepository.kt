/*
 * Keeps a login session and the state of working-time check-ins and breaks against a
 * TimeTrackingApi, persisting credentials, an auth header and the current log and break ids
 * through preference delegates. updateCheckIn validates the domain and builds a Basic header. It
 * then fetches the user with that header, stores or clears the credentials depending on autoLogin,
 * loads three permission sources in parallel and finishes with the AuthManager login. The break
 * and check-out calls read the user from UserSession's observable and fail with
 * IllegalStateException when none is set. startBreak, checkOutAt and checkInAt write and reset the
 * persisted ids that later requests reuse.
 */
package app.dashboard.chart

import android.net.Uri
import android.util.Patterns
import androidx.databinding.ObservableField
import app.auth.AuthManager
import app.data.observable.base64Encode
import app.data.observable.md5Hex
import app.di3.ApplicationProvider
import app.network.AuthException
import app.network.api.TimeTrackingApi
import app.settings.UserSession
import app.ui.preference
import com.galtezo.troi.data.exchangemodel.CheckIn
import com.galtezo.troi.data.exchangemodel.CheckInRequest
import com.galtezo.troi.data.exchangemodel.CheckOutRequest
import com.galtezo.troi.data.model.BookingReceiptPermissionResponse
import com.galtezo.troi.data.model.CheckInCheckOutBreakRequest
import com.galtezo.troi.data.model.EmployeeGroupRightsResponse
import com.galtezo.troi.data.model.User
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3
import org.threeten.bp.LocalDateTime

class TimeTrackingRepository(
        private val service: TimeTrackingApi,
        private val oAuthProvider: AuthManager
) : CheckInService {

    /**
     * Each delegate reads and writes a stored preference, so these values survive process
     * restarts; 0 and the empty string mean "no open log", "no open break" or "not stored".
     */
    private var _domain by preference(ApplicationProvider.application, "domain", "")
    private var _authToken by preference(ApplicationProvider.application, "authHeader", "")
    private var currentWorkingTimeLogId by preference(ApplicationProvider.application, "workingTimeLogId", 0)
    private var currentWorkingTimeLogBreakId by preference(ApplicationProvider.application, "workingTimeLogBreakId", 0)
    private var currentWorkingTimeLogBreakStart by preference(ApplicationProvider.application, "workingTimeLogBreakStart", "")

    private var _apiKey by preference(ApplicationProvider.application, "apikey", "")
    private var _username by preference(ApplicationProvider.application, "username", "")
    private var _password by preference(ApplicationProvider.application, "password", "")

    /**
     * Seeded once from the stored domain at construction; later writes change only this in-memory
     * copy, not the preference.
     */
    override var description: String = _domain
    /**
     * Seeded from the stored header and replaced by onLoginResult; isOnBreak reports whether it is
     * non-blank.
     */
    override var endTimeText: String = _authToken

    /**
     * Zip waits for all three requests, and a failure in any one fails the result;
     * combinePermissions also publishes the merged list.
     */
    private fun loadPermissions(): Single<List<String>> {
        return Single.zip(
                loadUserPermissions(),
                loadBookingReceiptPermission(),
                loadGroupRights(),
                Function3(::combinePermissions)
        )
    }

    val currentUserObservable: ObservableField<User> get() = UserSession.currentUserPref

    val permissionsObservable: ObservableField<List<String>> get() = UserSession.permissionsPref

    override fun getNote() = _apiKey

    override fun getLocation() = _password

    override fun getCustomerName() = _username

    /**
     * True after a successful login, or at construction when a header was stored; checkIn and
     * updateCheckIn blank it.
     */
    override val isOnBreak get() = !endTimeText.isBlank()

    override fun getStartTimeText() = _domain

    override fun getCheckInStatus(): Single<CheckIn> = service.getCheckIn()

    override val isCheckedIn get() = oAuthProvider.getAuthState().accessToken != null

    /**
     * Concat subscribes to the user request first and the permission requests only after it
     * succeeds; the values are dropped because both publish to the observables themselves.
     */
    override fun endBreak(): Completable = Single.concat(loadCurrentUser(), loadPermissions()).ignoreElements()

    override fun startBreak(): Completable {
        val userId = currentUserObservable.get()?.id
                ?: return Completable.error(IllegalStateException("No user set"))
        // The returned id becomes the working-time log id that checkOutAt and checkInAt send with
        // their break requests.
        return service.checkIn(CheckInRequest(userId)).doOnSuccess { currentWorkingTimeLogId = it.id }.ignoreElement()
    }

    override fun updateCheckIn(domain: String, username: String, password: String, apiKey: String, autoLogin: Boolean): Completable {
        // A domain that does not match Patterns.WEB_URL fails at once, before any network call.
        if (!Patterns.WEB_URL.matcher(domain).matches()) return Completable.error(AuthException(""))

        val url = Uri.parse(domain)

        // Only scheme and authority are kept, so a path or query in domain does not reach the
        // AuthManager login.
        description = "${url.scheme}://${url.authority}"
        // Cleared before the login request, so isOnBreak stays false until the new header is
        // stored.
        endTimeText = ""

        val header = basicAuthHeader(username, password, apiKey)

        // The doOnSuccess callback runs before the permissions are loaded, so loadPermissions sees
        // the new user.
        val loginCall = service.getCurrentUserByAuth(header).doOnSuccess {
            onLoginResult(header, autoLogin, domain, username, password, apiKey, it)
        }

        val oAuthProcess = oAuthProvider.login(description, username, password)

        // If the user request fails, permissions and the OAuth step are skipped; permission
        // failures skip the OAuth step.
        return Completable.fromSingle(loginCall).andThen(loadPermissions()).flatMapCompletable { permissions ->
            continueWithOAuth(oAuthProcess, permissions)
        }
    }

    /**
     * Clears the in-memory and stored header and both observables, but leaves the stored
     * credentials and log ids in place.
     */
    override fun checkIn(): Completable {
        endTimeText = ""
        _authToken = ""

        currentUserObservable.set(null)
        permissionsObservable.set(null)

        return Completable.complete()
    }

    override fun checkInAt(breakEnd: LocalDateTime): Completable {
        // With no open break id there is nothing to close, so it completes without a request.
        if (currentWorkingTimeLogBreakId == 0) return Completable.complete()
        val userId = currentUserObservable.get()?.id
                ?: return Completable.error(IllegalStateException("No user set"))
        return service.updateBreak(
                currentWorkingTimeLogBreakId,
                CheckInCheckOutBreakRequest(
                    currentWorkingTimeLogId,
                    currentWorkingTimeLogBreakId,
                    userId,
                    LocalDateTime.parse(currentWorkingTimeLogBreakStart),
                    breakEnd,
                    null)
        ).doOnComplete {
            // Reset only after the server confirms, so a failed update leaves the break open for
            // another attempt.
            currentWorkingTimeLogBreakId = 0
            currentWorkingTimeLogBreakStart = ""
        }
    }


    override fun checkOut(): Completable {
        val userId = currentUserObservable.get()?.id
                ?: return Completable.error(IllegalStateException("No user set"))
        // The time is taken when checkOut is called, not when the returned Completable is
        // subscribed.
        val checkOutTime = LocalDateTime.now()
        // The current check-in is fetched first to get the id and check-in time that the check-out
        // request needs.
        return getCheckInStatus().flatMapCompletable { checkIn ->
            service.checkOut(
                checkIn.checkInId,
                CheckOutRequest(
                checkIn.checkInId,
                userId,
                checkIn.checkInTime,
                checkIn.checkInTime,
                checkOutTime)) }
                .doOnComplete {
                    currentWorkingTimeLogId = 0
                }
    }

    override fun checkOutAt(breakStart: LocalDateTime): Completable {
        val userId = currentUserObservable.get()?.id
                ?: return Completable.error(IllegalStateException("No user set"))
        val bs = breakStart.toString()
        // Stored before the request is sent, so the start stays recorded even when the request
        // fails.
        currentWorkingTimeLogBreakStart = bs
        return service.startBreak(
                CheckInCheckOutBreakRequest(
                        currentWorkingTimeLogId,
                        null,
                        userId,
                        breakStart,
                        null,
                        "/checkincheckoutBreak/"))
                .doOnSuccess { currentWorkingTimeLogBreakId = it.id }
                .ignoreElement()
    }


    /**
     * Null maps to 0, the "no open log" value that the other calls expect.
     */
    override fun setBreakMinutes(breakMinutes: Int?) {
        currentWorkingTimeLogId = breakMinutes ?: 0
    }

    /**
     * Null maps to 0, which makes checkInAt complete without a request.
     */
    override fun setDuration(duration: Int?) {
        currentWorkingTimeLogBreakId = duration ?: 0
    }

    /**
     * Stored as LocalDateTime.toString() text, the form checkInAt parses back.
     */
    override fun setStartTime(checkInBreakStart: LocalDateTime?) {
        currentWorkingTimeLogBreakStart = checkInBreakStart?.toString() ?: ""
    }

    /**
     * The permission list is not consulted; the OAuth Completable is returned as is.
     */
    private fun continueWithOAuth(oAuthProcess: Completable, permissions: List<String>): Completable {
        return oAuthProcess
    }

    /**
     * The raw domain is persisted, not the scheme and authority form kept in description.
     */
    private fun onLoginResult(result: String, autoLogin: Boolean, domain: String, username: String, password: String, apiKey: String, user: User) {
        endTimeText = result
        currentUserObservable.set(user)

        if (autoLogin) {
            _authToken = result
            _domain = domain
            _username = username
            _password = password
            _apiKey = apiKey
        } else {
            _username = ""
            _password = ""
            _apiKey = ""
            _domain = ""
            _authToken = ""
        }
    }

    /**
     * With permissions ["a"], accounting "x" and contacts value c, the result is ["a", "x",
     * "contacts:c"]; the input list is copied, not mutated.
     */
    private fun combinePermissions(permissions: List<String>, bookReceipts: BookingReceiptPermissionResponse, userGroupRights: EmployeeGroupRightsResponse): List<String> {
        val result = permissions.toMutableList()
        result.add(bookReceipts.accounting)
        result.add("contacts:${userGroupRights.contacts}")
        permissionsObservable.set(result)
        return result
    }

    private fun loadCurrentUser(): Single<User> {
        return service.getCurrentUser().doOnSuccess {
            currentUserObservable.set(it)
        }
    }

    /**
     * Its accounting field supplies one entry of the merged permission list.
     */
    private fun loadBookingReceiptPermission(): Single<BookingReceiptPermissionResponse> {
        return service.getAccountingAccessRoles()
    }

    /**
     * Its contacts field is appended as a "contacts:" entry in combinePermissions.
     */
    fun loadGroupRights(): Single<EmployeeGroupRightsResponse> {
        return service.getEmployeeAccessRoles()
    }

    fun loadUserPermissions(): Single<List<String>> {
        return service.getAccessList()
    }

    private fun basicAuthHeader(username: String, password: String, apiKey: String): String {
        // a non-empty API key takes the place of the password
        val secret = if (apiKey.isEmpty()) password else apiKey
        // The secret is sent as md5Hex output, so user "ann" with no API key sends "ann:" followed
        // by the hex digest of the password.
        val auth = "$username:${secret.md5Hex()}"
        // The whole "user:digest" string is base64-encoded and trimmed before the "Basic " prefix
        // is added.
        return "Basic ${auth.base64Encode().trim()}"
    }

    companion object Keys
}
