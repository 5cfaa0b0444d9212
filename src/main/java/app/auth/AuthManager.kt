/*
 * Logs in against an OAuth token endpoint with the password grant and refreshes tokens, exposing
 * both as RxJava Completables. login fetches the client id and secret from the API, persists the
 * secret, seeds the AppAuth AuthState, then sends the token request through AuthorizationService;
 * a successful response is merged into the state and written to the "auth" preferences.
 * refreshTokens reuses the stored secret and state, saving the state again on success. Both paths
 * share authState and clientSecret, which are loaded from preferences at construction, and
 * authState is reread after every save.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.network.api.OAuthApi
import com.galtezo.troi.data.oauth.OAuthConfig
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber

/**
 * Performs the OAuth password login and token refresh, keeping the auth state in shared preferences.
 */
class AuthManager(private val appContext: Context, private val service: OAuthApi) {
    /**
     * Loaded once at construction; unreadable stored JSON yields an empty AuthState instead of an
     * exception.
     */
    private var authState: AuthState = loadAuthState()
    private val authService = AuthorizationService(appContext)
    /**
     * Is "invalid" until a secret has been persisted, so a refresh before any login sends that
     * value as the client secret.
     */
    private var clientSecret: String = loadSecret()

    /**
     * Preferences are written first, then the in-memory copy that ClientSecretBasic reads is
     * updated.
     */
    private fun storeSecret(clientSecret: String) {
        persistSecret(clientSecret)
        this.clientSecret = clientSecret
    }

    /**
     * Storing the secret and seeding authState happen when this method is called; only the network
     * request waits for subscription.
     */
    private fun requestPasswordToken(
        apiUrl: String,
        clientId: String,
        secret: String,
        username: String,
        password: String
    ): Completable {
        storeSecret(secret)

        val clientAuthentication = ClientSecretBasic(clientSecret)

        // The same URI serves as authorization endpoint, token endpoint and redirect URI.
        val redirectUri = Uri.parse("$apiUrl/oauth/v2/token")

        val config = AuthorizationServiceConfiguration(redirectUri, redirectUri)

        // Username and password travel as extra parameters next to the password grant type.
        val additionalParameters = mapOf(
            "username" to username,
            "password" to password,
            "responseType" to "code"
        )
        val authorizationRequest = TokenRequest.Builder(
            config,
            clientId
        )
            .setGrantType("password")
            .setAdditionalParameters(additionalParameters)
            .build()

        // Seeds the auth state with an authorization response built on the token endpoint
        val authRequest = AuthorizationRequest.Builder(
            config,
            clientId,
            "token",
            redirectUri
        ).build()
        // Updating the state with this response stores the service configuration that a later
        // token refresh reads.
        val te = AuthorizationResponse.Builder(authRequest).fromUri(redirectUri).build()
        authState.update(te, null)

        // Each subscription sends a new token request.
        return Completable.create { emitter: CompletableEmitter ->
            performTokenRequest(
                authorizationRequest,
                clientAuthentication,
                emitter
            )
        }
    }

    private fun performTokenRequest(request: TokenRequest, clientAuthentication: ClientAuthentication, emitter: CompletableEmitter) {
        authService.performTokenRequest(request, clientAuthentication) { response, exception ->
            onTokenResponse(emitter, response, exception)
        }
    }

    private fun onTokenResponse(
        emitter: CompletableEmitter,
        tokenResponse: TokenResponse?,
        authException: AuthorizationException?
    ) {
        // On failure the Completable errors with a Throwable whose cause is the exception, or null
        // if none was given.
        if (tokenResponse != null && authException == null) {
            authState.update(tokenResponse, authException)
            // The state is stored before completion, so subscribers find it persisted.
            saveAuthState(authState)
            emitter.onComplete()
        } else {
            emitter.onError(Throwable(authException))
        }
    }

    fun refreshTokens(): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            performWithFreshTokens(emitter)
        }
    }

    private fun performWithFreshTokens(emitter: CompletableEmitter) {
        val clientAuthentication = ClientSecretBasic(clientSecret)
        // AppAuth refreshes only when the access token needs it; otherwise the callback gets the
        // current token at once.
        authState.performActionWithFreshTokens(
            authService,
            clientAuthentication,
            { accessToken, _, authException ->
                onFreshTokens(emitter, accessToken, authException)
            }
        )
    }

    private fun onFreshTokens(
        emitter: CompletableEmitter,
        accessToken: String?,
        authException: AuthorizationException?
    ) {
        if (accessToken != null && authException == null) {
            // Saved even when no refresh took place.
            saveAuthState(authState)
            emitter.onComplete()
        } else {
            emitter.onError(Throwable(authException))
        }
    }

    /**
     * authState is replaced on every save, so a reference held by a caller can go stale.
     */
    fun getAuthState() = authState

    fun login(apiUrl: String, username: String, password: String): Completable =
        service.getOAuthConfig().flatMapCompletable { requestToken(apiUrl, username, password, it) }

    private fun requestToken(apiUrl: String, username: String, password: String, config: OAuthConfig) =
        requestPasswordToken(apiUrl, config.clientId, config.clientSecret, username, password)

    private fun saveAuthState(authState: AuthState) {
        val prefs = appContext.getSharedPreferences("auth", Context.MODE_PRIVATE)
        prefs.edit().putString("stateJson", authState.jsonSerializeString()).apply()
        // apply() updates the in-memory preferences immediately, so this read returns the JSON
        // just written.
        this.authState = loadAuthState()
    }

    private val preferences: SharedPreferences
        get() = appContext.getSharedPreferences("auth", Context.MODE_PRIVATE)

    private fun loadSecret(): String {
        val prefs = preferences
        return prefs.getString("secret", "invalid") ?: "invalid"
    }

    private fun persistSecret(secret: String) = preferences.edit().putString("secret", secret).apply()

    private fun loadAuthState(): AuthState {
        val prefs = preferences
        val authStateJson = prefs.getString("stateJson", null)
        // Parse failures are logged and the stored tokens are dropped in favor of an empty state.
        try {
            return if (authStateJson != null) {
                AuthState.jsonDeserialize(authStateJson)
            } else {
                AuthState()
            }
        } catch (e: Exception) {
            Timber.e(e, "While trying to deserialize authentication state.")
            return AuthState()
        }
    }

}
