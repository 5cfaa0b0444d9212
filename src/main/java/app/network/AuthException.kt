package app.network

import java.io.IOException

/** API level checked errors. */
internal class AuthException(override val message: String) : IOException(message)
