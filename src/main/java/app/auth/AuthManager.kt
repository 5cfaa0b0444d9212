package app.auth

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.network.api.OAuthApi
import bc.a_2
import com.galtezo.troi.data.oauth.OAuthConfig
import h8.b_2
import net.openid.appauth.c_2
import net.openid.appauth.d_2
import net.openid.appauth.g_2
import net.openid.appauth.h_2
import net.openid.appauth.o_2
import net.openid.appauth.p_2

/**
 * Performs the OAuth password login and token refresh, keeping the auth state in shared preferences.
 */
class AuthManager(private val appContext: Context, private val service: OAuthApi) {
    private var authState: c_2 = loadAuthState()
    private val authService = g_2(appContext)
    private var clientSecret: String = loadSecret()

    private fun storeSecret(clientSecret: String) {
        persistSecret(clientSecret)
        this.clientSecret = clientSecret
    }

    private fun requestPasswordToken(
        apiUrl: String,
        clientId: String,
        secret: String,
        username: String,
        password: String
    ): b_2 {
        // The secret is persisted before the request, so it is kept even if the token request
        // fails; later refreshes read it.
        storeSecret(secret)

        val clientAuthentication = da.c_2(clientSecret)

        // The token endpoint URL is used for both config arguments and as the redirect URI.
        val redirectUri = Uri.parse("$apiUrl/oauth/v2/token")

        val config = h_2(redirectUri, redirectUri)

        val additionalParameters = mapOf(
            "username" to username,
            "password" to password,
            "responseType" to "code"
        )
        val authorizationRequest = o_2.b_2(
            config,
            clientId
        )
            .g("password")
            .c(additionalParameters)
            .a()

        // Seeds the auth state with an authorization response built on the token endpoint
        val authRequest = net.openid.appauth.e_2.b_2(
            config,
            clientId,
            "token",
            redirectUri
        ).a()
        val te = net.openid.appauth.f_2.b_2(authRequest).b(redirectUri).a()
        authState.p(te, null)

        return b_2.f { emitter: h8.c_2 ->
            performTokenRequest(
                authorizationRequest,
                clientAuthentication,
                emitter
            )
        }
    }

    private fun performTokenRequest(request: o_2, clientAuthentication: da.b_2, emitter: h8.c_2) {
        authService.b(request, clientAuthentication) { response, exception ->
            onTokenResponse(emitter, response, exception)
        }
    }

    private fun onTokenResponse(
        emitter: h8.c_2,
        tokenResponse: p_2?,
        authException: d_2?
    ) {
        // Success needs a response and no exception; otherwise the exception, possibly null,
        // becomes the cause of a new Throwable.
        if (tokenResponse != null && authException == null) {
            authState.q(tokenResponse, authException)
            saveAuthState(authState)
            emitter.b()
        } else {
            emitter.a(Throwable(authException))
        }
    }

    fun refreshTokens(): b_2 {
        return b_2.f { emitter: h8.c_2 ->
            performWithFreshTokens(emitter)
        }
    }

    private fun performWithFreshTokens(emitter: h8.c_2) {
        // Uses the last stored secret, which is "invalid" if no login has stored one yet.
        val clientAuthentication = da.c_2(clientSecret)
        authState.o(
            authService,
            clientAuthentication,
            { accessToken, _, authException ->
                onFreshTokens(emitter, accessToken, authException)
            }
        )
    }

    private fun onFreshTokens(
        emitter: h8.c_2,
        accessToken: String?,
        authException: d_2?
    ) {
        if (accessToken != null && authException == null) {
            saveAuthState(authState)
            emitter.b()
        } else {
            emitter.a(Throwable(authException))
        }
    }

    fun getAuthState() = authState

    /**
     * Fetches the client id and secret from the service, then requests a token with them.
     */
    fun login(apiUrl: String, username: String, password: String): b_2 =
        service.getSecrets().n { requestToken(apiUrl, username, password, it) }

    private fun requestToken(apiUrl: String, username: String, password: String, config: OAuthConfig) =
        requestPasswordToken(apiUrl, config.clientId, config.clientSecret, username, password)

    private fun saveAuthState(authState: c_2) {
        val prefs = appContext.getSharedPreferences("auth", Context.MODE_PRIVATE)
        prefs.edit().putString("stateJson", authState.m()).apply()
        // apply writes in the background but updates the in-memory preferences at once, so this
        // reload reads the JSON just stored.
        this.authState = loadAuthState()
    }

    private val preferences: SharedPreferences
        get() = appContext.getSharedPreferences("auth", Context.MODE_PRIVATE)

    private fun loadSecret(): String {
        val prefs = preferences
        // The elvis only satisfies the nullable return type; a missing key already yields
        // "invalid".
        return prefs.getString("secret", "invalid") ?: "invalid"
    }

    private fun persistSecret(secret: String) = preferences.edit().putString("secret", secret).apply()

    private fun loadAuthState(): c_2 {
        val prefs = preferences
        val authStateJson = prefs.getString("stateJson", null)
        try {
            return if (authStateJson != null) {
                c_2.j(authStateJson)
            } else {
                c_2()
            }
        } catch (e: Exception) {
            a_2.e(e, "While trying to deserialize authentication state.")
            return c_2()
        }
    }

}
