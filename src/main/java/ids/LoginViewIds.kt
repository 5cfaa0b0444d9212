package ids

import com.troi.app.R

/**
 * Ids of the sign-in form's inputs that the screen reaches directly.
 */
object LoginViewIds {
    val passwordInput = R.id.passwordInput
    val apiKeyInput = R.id.apiKeyInput
    val apiKeyLayout = R.id.apiKeyLayout
}
