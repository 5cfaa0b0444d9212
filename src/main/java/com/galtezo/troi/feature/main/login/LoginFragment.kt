/*
 * Shows the login form. The password field is masked once the view exists. When the view model
 * emits an ApiKeyInput event, the API-key field is checked right away and then on every text
 * change. An empty key puts an error on its TextInputLayout and asks for focus, and any non-empty
 * key clears that error. Every other event goes to the base fragment's handler.
 */
package com.galtezo.troi.feature.main.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import app.ui.binding.FormFieldsBindingBase
import com.google.android.material.textfield.TextInputLayout
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import ui.livedata.Event
import form.FormViewModel
import ids.LoginViewIds
import io.reactivex.disposables.Disposable
import app.ui.ServiceLocator
import app.di3.ApplicationProvider

class LoginFragment : BaseFragment<FormFieldsBindingBase, FormViewModel>() {

    override val layoutId = R.layout.fragment_login
    override val viewModelProvider: () -> FormViewModel = { FormViewModel(ApplicationProvider.application) }

    private var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! means the layout must contain the password input id, or this throws.
        LoginViewIds.passwordInput.also { id -> view.findViewById<EditText>(id)!!.transformationMethod = PasswordTransformationMethod() }
    }

    override fun onEventIntercept(event: Event): Boolean {
        // Returning true reports the event as handled here instead of passing it to super.
        if (event is FormViewModel.ApiKeyInput) {
            watchApiKeyInput()
            return true
        }
        return super.onEventIntercept(event)
    }

    private fun watchApiKeyInput() {
        val apiKeyId = LoginViewIds.apiKeyInput
        // Perform initial check of text input
        validateApiKey(requireView().findViewById<EditText>(apiKeyId)!!.text.toString())

        // All three callbacks validate, so the last call, afterTextChanged, decides the final
        // state. For example, deleting the last character of "a": beforeTextChanged sees "a" and
        // clears the error, then onTextChanged and afterTextChanged see "" and show it.
        requireView().findViewById<EditText>(apiKeyId)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {validateApiKey(s.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {validateApiKey(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {validateApiKey(s.toString())
                }
            })
    }

    /**
     * Only an empty string is an error, so a key of just spaces counts as filled.
     */
    private fun validateApiKey(apiKey: String) {
        if (apiKey.isEmpty()) showApiKeyError() else clearApiKeyError()
    }

    private fun showApiKeyError() {
        val apiKeyLayoutId = LoginViewIds.apiKeyLayout
        requireView().findViewById<TextInputLayout>(apiKeyLayoutId)!!.setError(
            ServiceLocator.textFormatter.format(R.string.login_enter_api_key)
        )
        // Taking focus moves the user to the field that still needs input.
        requireView().findViewById<TextInputLayout>(apiKeyLayoutId)!!.requestFocusFromTouch()
    }

    private fun clearApiKeyError() {
        requireView().findViewById<TextInputLayout>(LoginViewIds.apiKeyLayout)!!.error = null
    }

    override fun onDestroyView() {
        // The ?. makes this do nothing when no subscription was stored, and nulling the field
        // happens before the base teardown.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }
}
