package com.galtezo.troi.core.mvvm

import android.animation.Animator
import android.animation.AnimatorInflater
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.BindingFragmentContract
import app.common.ToolbarConfig
import app.core.AppHolder
import com.troi.app.BR
import ui.livedata.Event
import app.navigation.NavigationService
import org.koin.core.KoinComponent
import org.koin.core.inject
import app.ui.base.ToolbarConfigListener
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import java.lang.ref.WeakReference

/**
 * Base fragment binding a layout to an AAC viewmodel
 * @param T - the class of the binding used with this fragment
 * @param M - the class of the AAC viewmodel used with this fragment
 * @see BaseViewModel
 * @see BaseActivity
 * @see DataBindingUtil
 */
abstract class BaseFragment<T : ViewDataBinding, M : BaseViewModel>
    : DialogFragment(), BindingFragmentContract<T, M>, KoinComponent {
    /**
     * Values are the ActivityInfo screen orientation constants.
     */
    enum class OrientationMode(val value : Int) {
        AUTO(SCREEN_ORIENTATION_SENSOR),
        PORTRAIT(SCREEN_ORIENTATION_PORTRAIT),
        LANDSCAPE(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        companion object {
            fun fromValue(value : Int) : OrientationMode {
                // Unknown values fall back to PORTRAIT, not AUTO.
                return values().firstOrNull { it.value == value } ?: PORTRAIT
            }
        }
    }

    enum class ViewModelScope {
        SELF,
        PARENT,
        ACTIVITY
    }

    // DataBindingUtil result that is set. To be used in onInitView()
    var binding: T? = null ; private set

    // When set, the pending target is passed to the viewmodel again on resume
    var restoring = false

    // Viewmodel used instead of creating a new one
    var sharedViewModel: BaseViewModel? = null
        private set

    /**
     * Held weakly, so get() may return null. Both are handed to the viewmodel on inflation and
     * cleared on every resume.
     */
    var pendingTarget: WeakReference<Any>? = null
    var pendingListener: WeakReference<((Any?) -> Unit)>? = null
    private var backEnabled = false

    // Toolbar configuration applied to the activity on resume
    open val menuProvider: ToolbarConfig? = null

    // Variable id under which the viewmodel is set on the binding
    open fun getViewModelVariableId() = BR.viewModel

    open fun getOrientation() = OrientationMode.AUTO

    open fun getViewModelScope() = ViewModelScope.SELF

    /**
     * First access fixes the instance, so sharedViewModel and the activity state at that moment
     * decide which one is used.
     */
    val viewModel: M by lazy { createViewModel() }

    var logTag: String = this.javaClass.simpleName
        private set

    private var attached = true

    private val navigationService: NavigationService by inject()

    fun updateMenu() {
        if (menuProvider != null) {
            (activity as? ToolbarConfigListener)?.applyToolbarConfig(menuProvider!!)
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Lets the fragment consume viewmodel events before they are dispatched to the activity
     */
    open fun onEventIntercept(event: Event): Boolean = false

    open fun shouldShowDialog() = false

    /**
     * Back press of a fragment shown as a dialog: closes the dialog
     */
    open fun onCustomBackPressed() = dismiss()

    /**
     * True if the fragment is shown as a dialog
     * The dialog then handles back presses through its key listener
     */
    open fun isBackPressEnabled() = backEnabled

    /**
     * True if the screen should be kept on while the fragment is started
     */
    open fun shouldKeepScreenOn() = false

    open fun onAnimationFinished() {}

    /**
     * To be overwritten by subclasses to attach data immediately after the viewmodel becomes available
     */
    open fun onViewModelReady() {}

    private fun observeEvents() {
        // An intercepted event is never forwarded to the activity.
        viewModel.getEvents().observe(this, { event ->
            // Let current fragment handle event further if it wants to
            if (onEventIntercept(event)) {
                return@observe
            }
            (activity as? BaseActivity<*, *>)?.dispatchEvent(event)
        })
    }

    /**
     * Order: a shared viewmodel first, then a bare factory call while detached (not kept by any
     * ViewModelStore), else the AAC provider in the chosen scope.
     */
    private fun createViewModel(): M = if (sharedViewModel != null) {
        log("Using shared viewModel $sharedViewModel")
        sharedViewModel as M
    } else {
        if (activity == null) {
            log("Generating viewModel from factory")
            viewModelProvider.invoke()
        } else {
            // Factory creating the viewmodel through the fragment's provider
            val factory = object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    return viewModelProvider.invoke() as VM
                }
            }
            // The lookup key is the fragment's class, so within one store each fragment type has
            // its own instance and fragments of one type share it.
            when (getViewModelScope()) {
                ViewModelScope.SELF -> ViewModelProviders.of(this, factory)
                ViewModelScope.PARENT -> ViewModelProviders.of(requireParentFragment(), factory)
                ViewModelScope.ACTIVITY -> ViewModelProviders.of(requireActivity(), factory)
            }.get(javaClass.name, BaseViewModel::class.java).also {
                log("Retrieved AAC viewModel $it")
            } as M
        }
    }

    private fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments reach the viewmodel before layout and binding, so bound expressions already
        // see them.
        pendingTarget?.let { viewModel.setArgs(it.get()) }
        pendingListener?.let { viewModel.setClearCallback(it.get()) }
        // A layout id of 0 yields a fragment without a view that still owns a working viewmodel.
        if (layoutId == 0) {
            log("Empty ghost fragment without layout")
            return null
        }

        log("onCreateView $savedInstanceState")
        // Use the binding to inflate the provided layout
        // Set binding variables & properties that were defined in the layout
        // Call onInitView of the fragment
        log("Inflating view via binding ...")

        // Not attached to the container; the fragment manager or the dialog adds the root itself.
        val bindConnect = DataBindingUtil.inflate<T>(
            inflater,
            layoutId, container, false
        )

        // If binder lib is not used, fill view with layout
        val view = bindConnect?.let {
            binding = bindConnect
            val root = it.root
            it.setVariable(getViewModelVariableId(), viewModel)
            root
        } ?: run {
            binding = null
            log("Inflating view via standard inflater ...")
            inflater.inflate(layoutId, null)
        }

        log("Calling fragments onInitView ...")
        binding?.let {
            if (activity != null) {
                // Only set lifecycle owner if the fragment is attached to an activity
                it.lifecycleOwner = this
            }

            onInitView(it, savedInstanceState)
        }
        log("View inflated and bound")
        return view
    }

    /**
     * Fragments not shown as dialogs clear showsDialog before super, so DialogFragment treats the
     * view as normal content.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (!isBackPressEnabled()) {
            showsDialog = false
        }
        super.onActivityCreated(savedInstanceState)
        log("onActivityCreated $savedInstanceState")

        // Use the activity's viewModel as owner unless a shared viewModel is set
        (activity as? BaseActivity<*, *>)?.let {
            log("Attaching parent ViewModel of activity...")
            // A shared viewmodel keeps the owner it already has.
            if (sharedViewModel == null) {
                viewModel.setOwner(it.viewModel)
            }
        }

        log("Initializing viewmodel...")
        // Order matters: events are observed before initialize, and subclasses get
        // onViewModelReady after initialize but before attachToView.
        observeEvents()
        viewModel.initialize()
        onViewModelReady()
        viewModel.attachToView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate / $savedInstanceState")
    }

    /**
     * Create animation for enter & exit transitions to navigate between fragments
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var result = super.onCreateAnimation(transit, enter, nextAnim)
        // Fallback when the base class gives none. A resource that fails to load means no
        // animation at all.
        if (result == null && nextAnim != 0) {
            // No animation if the resource can't be loaded
            result = try {
                AnimationUtils.loadAnimation(
                    activity,
                    nextAnim
                )
            } catch (e: Exception) {
                return null
            }
        }
        if (result == null) return null
        if (enter) {
            result.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onAnimationFinished()
                    // The listener is removed after the first end, so onAnimationFinished fires
                    // once per enter.
                    result?.setAnimationListener(null)
                }
            })
        }
        return result
    }

    /**
     * Handle exit & enter animations when navigating between fragments (but only finish if entering)
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        var result = super.onCreateAnimator(transit, enter, nextAnim)
        if (result == null && nextAnim != 0) {
            result = AnimatorInflater
                .loadAnimator(context, nextAnim)
        }
        // Without an animator, completion is reported immediately so nothing waits for an end
        // callback.
        if (result == null) {
            onAnimationFinished()
            return null
        }
        if (enter) {
            result.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationFinished()
                    result?.removeAllListeners()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
    }

    override fun onDestroyView() {
        // The binding is dropped so it does not outlive its view.
        binding = null
        super.onDestroyView()
        log("onDestroyView")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.onToggle(!hidden)
    }

    override fun onPause() {
        super.onPause()
        log("onPause")
        binding?.root?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS // Hide the content from accessibility while paused
        if (!AppHolder.debugMode) { // Don't send onToggle with false state when in debug mode
            viewModel.onToggle(false)
        }
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        (activity as? BaseActivity<*, *>)?.applyOrientation(this, getOrientation())
        binding?.root?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        viewModel.onToggle(!isHidden)
        // Arguments are re-delivered once after restoring. The pending references are then cleared
        // so later resumes do not reapply them.
        if (restoring) {
            restoring = false
            pendingTarget?.let { viewModel.onArgumentsChanged(it.get()) }
        }
        pendingListener = null
        pendingTarget = null
        updateMenu()
    }

    override fun onStart() {
        super.onStart()
        if (shouldKeepScreenOn()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        log("onStart")
    }

    override fun onStop() {
        super.onStop()
        if (shouldKeepScreenOn()) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        log("onStop")
    }

    /**
     * Builds an AlertDialog around the inflated view when the fragment is shown as dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // In dialog mode the view is inflated here, and onCreateView returns null.
        if (isBackPressEnabled()) {
            val builder = AlertDialog.Builder(requireContext())
            val inflater = requireActivity().layoutInflater
            return builder.setView(inflateView(inflater, null, savedInstanceState)).create()
                .also {
                    it.window?.requestFeature(Window.FEATURE_NO_TITLE)

                    // Back is consumed without dismissing. The owner receives its default data
                    // instead, the same as on cancel.
                    it.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.action == KeyEvent.ACTION_UP) {
                                viewModel.getOwner()?.postDefaultData()
                            }
                            true
                        } else {
                            false
                        }
                    }
                }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.getOwner()?.postDefaultData()
    }

    /**
     * Final so that exactly one of onCreateView and onCreateDialog inflates the view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        if (!isBackPressEnabled())
            inflateView(inflater, container, savedInstanceState)
        else null

    // Logging is disabled
    private fun log(message: String) {}

    override fun toString(): String {
        // Hash in hex, e.g. 255 gives "ff".
        val hashStr = hashCode().toString(16)
        return "[$logTag ($hashStr)]"
    }
}
