package app.viewmodel

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.NavigationEvent
import app.core.OpenTimeTrackingEvent
import app.core.ScreenRegistry
import app.core.ShowMessageEvent
import app.core.UnauthorizedEvent
import app.dialog.DialogAction
import app.dialog.DialogData
import app.dialog.NameDialogData
import app.message.Message
import app.message.TextMessage
import app.message.UndoMessage
import app.navigation.FragmentNavigation
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import com.galtezo.troi.core.mvvm.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.troi.app.BR
import ui.livedata.Event

/**
 * Base activity binding a layout to an AAC view model, the activity twin of BaseFragment: it hands
 * the view model's events and those its fragments dispatch to handleAction, which navigates,
 * shows messages and returns to the sign-in screen when the session is no longer authorised.
 */
abstract class BaseActivity<B : ViewDataBinding, M : FragmentViewModel> : AppCompatActivity() {

    abstract val layoutId: Int
    abstract val viewModelProvider: () -> M
    abstract val navigator: Navigator

    lateinit var binding: B
        private set

    @Suppress("UNCHECKED_CAST")
    val viewModel: M by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = viewModelProvider.invoke() as VM
        }
        ViewModelProvider(this, factory).get(FragmentViewModel::class.java) as M
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        binding.setVariable(VIEW_MODEL_VARIABLE, viewModel)
        viewModel.getEvents().observe(this) { dispatchEvent(it) }
        viewModel.initialize()
        onBindingCreated(binding, savedInstanceState)
        handleIntent(intent)
    }

    open fun onBindingCreated(binding: B, savedInstanceState: Bundle?) {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    open fun handleIntent(intent: Intent) {}

    override fun onResume() {
        super.onResume()
        viewModel.onToggle(true)
    }

    /**
     * Runs after the subclass attached its navigator in onResume, so what was navigated while the
     * activity was not resumed is shown now.
     */
    override fun onPostResume() {
        super.onPostResume()
        navigator.processPending()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onToggle(false)
    }

    fun dispatchEvent(event: Event) = handleAction(event)

    open fun handleAction(action: Event) {
        when (action) {
            is NavigationEvent -> navigator.navigate(action.navigation)
            is ShowMessageEvent -> showMessage(action.message)
            UnauthorizedEvent -> navigator.navigate(FragmentNavigation(ScreenRegistry.loginScreen, isClearBackStack = true))
            OpenTimeTrackingEvent -> onStartTracking()
        }
    }

    // What addUndoAction hands over: the aborting button of the dialog shown next runs it
    private var undo: (() -> Unit)? = null

    private fun showMessage(message: Message) {
        if (message is UndoMessage) {
            undo = message.undo
            return
        }
        if (message is DialogData) {
            showDialog(message)
            return
        }
        val snackbar = Snackbar.make(binding.root, message.text, Snackbar.LENGTH_LONG)
        if (message is TextMessage) snackbar.setBackgroundTint(getColor(message.colour))
        snackbar.show()
        shownSnackbar = snackbar
    }

    // Held here: the snackbar manager holds one that waits for the shown one to go only weakly, so a
    // collection in that time lost the message
    private var shownSnackbar: Snackbar? = null

    private fun showDialog(data: DialogData) {
        val undo = undo.also { undo = null }
        val builder = AlertDialog.Builder(this).setTitle(data.title).setMessage(data.text)
        if (data is NameDialogData) builder.setView(EditText(this).apply { setText(data.value.get()); doAfterTextChanged { data.value.set(it.toString()) } })
        // The first aborting button is the negative one; the others confirm.
        data.buttons.forEachIndexed { index, button ->
            val listener = DialogInterface.OnClickListener { _, _ -> button.action(); if (button.type == DialogAction.ABORT) undo?.invoke() }
            when {
                button.type == DialogAction.ABORT -> builder.setNegativeButton(button.text, listener)
                index == 0 -> builder.setPositiveButton(button.text, listener)
                else -> builder.setNeutralButton(button.text, listener)
            }
        }
        builder.setOnCancelListener { undo?.invoke() }
        builder.show()
    }

    fun applyOrientation(fragment: Fragment, orientation: BaseFragment.OrientationMode) {
        requestedOrientation = orientation.value
    }

    open fun selectMenuItem(id: Int) {}

    open fun onStartTracking() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (navigator as? FragmentNavigator)?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!navigator.navigateBack()) finish()
    }

    companion object {
        // The variable id under which every binding of this app takes its view model
        const val VIEW_MODEL_VARIABLE = BR.viewModel
    }
}
