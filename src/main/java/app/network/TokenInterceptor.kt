/*
 * Rewrites each outgoing OkHttp request by swapping the placeholder base URL for the host held by
 * the check-in service and setting fixed JSON and language headers. It then picks the
 * Authorization header: calls on the /v3/rest path get a bearer token after a blocking refresh
 * while checked in, and other calls get the break end-time text while on break.
 */
package app.network

import app.auth.AuthManager
import app.dashboard.chart.CheckInService
import io.reactivex.Completable
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

/** Retrieve Tokens if User is CheckedIn else Users Break endTime. * */
internal class TokenInterceptor : Interceptor, KoinComponent {

  private val session: CheckInService by inject()
  private val tokenStore: AuthManager by inject()

  /**
   * Returns true only if the refresh completes within 30 seconds. A timeout or a logged error both
   * give false, and the caller still proceeds.
   */
  private fun awaitTokens(tokensFuture: Completable): Boolean {
    try {
      return tokensFuture.blockingAwait(30L, TimeUnit.SECONDS)
    } catch (e: Exception) {
      // Try to use possible invalid access token later.
      Logger.e(e, "While trying to await new tokens.")
      return false
    }
  }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {

    val request = chain.request()
    val builder = request.newBuilder()

    val host = session.description
    var url = request.url().toString()
    // Replaces every occurrence of the literal, and a URL without it is left unchanged.
    url = url.replace("https://example.com", host)

    // Change the host to URL if it was set.
    try {
      builder.url(url)
    } catch (e: Exception) {
      // Rewrapped so that an invalid host fails the call with an IOException, the type intercept
      // declares.
      throw AuthException("Could not set url $url")
    }

    val locale = Locale.getDefault()

    // <-- setting headers. --->
    builder.header("Content-Type", "application/json")
    builder.header("Accept", "application/json")
    builder.header(
      "Accept-Language",
      locale.language + "-" + locale.country + "," + locale.language + ";q=0.8,fa;q=0.6,sv;q=0.4",
    )
    builder.header("Cache-Control", "no-cache")
    builder.header("Connection", "keep-alive")

    if (url.contains("/v3/rest")) {
      // <-- setting headers. --->
      if (session.isCheckedIn) {

        Logger.info("oAuth | Available. Checking for tokens.")

        val tokensFuture = tokenStore.refreshTokens()
        val tokensAvailable = awaitTokens(tokensFuture)
        if (tokensAvailable) Logger.info("oAuth | Using access token now.")
        else Logger.info("oAuth | Access token error. Trying with possible invalid access token.")

        // Read after the await so a completed refresh supplies the new token, while a failed one
        // sends the stored, possibly expired token.
        builder.header("Authorization", "Bearer ${tokenStore.getAuthState().accessToken}")
      } else {
        // No Authorization header is set on this path, so the request goes out without
        // credentials.
        Logger.info("oAuth | Needed. User has to re log in to start auth process.")
      }
    } else if (session.isOnBreak) {
      builder.header("Authorization", session.endTimeText)
    }

    return chain.proceed(builder.build())
  }
}
