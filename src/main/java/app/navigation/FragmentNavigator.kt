/*
 * Carries out navigation requests against an activity that it holds by weak reference. Requests
 * made before attach, after detach, or while the activity is finishing, destroyed or state-saved
 * are queued and replayed in order on the next navigate or processPending. navigate dispatches
 * each request by type: pops go to popBackStack, fragments to showFragment, and activities to
 * launchActivity. The backStack list gains a record for every fragment shown and loses one for
 * every pop, and isCurrentFragment reads its top. A launched activity's callback waits in
 * pendingResult until onActivityResult receives result code 444.
 */
package app.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import org.koin.core.KoinComponent
import app.viewmodel.BaseActivity
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class FragmentNavigator : Navigator, KoinComponent {
    /**
     * Resolved lazily from Koin's root scope; prepare() runs before every pop and every fragment
     * show.
     */
    private val navigationService: NavigationService by getKoin().rootScope.inject()
    /**
     * Held weakly so that a finished activity can be collected; when the referent is gone,
     * isActivityGone reports true.
     */
    private var activityRef: WeakReference<BaseActivity<*, *>>? = null
    /**
     * Holds one record per fragment navigation shown. Each pass of popBackStack removes its last
     * element.
     */
    private val backStack = ArrayList<Navigation>()
    /**
     * A concurrent queue, so requests may be added from any thread while the activity is gone.
     */
    private val pending: Queue<Navigation> = ConcurrentLinkedQueue()
    private val busy: AtomicBoolean = AtomicBoolean(false)
    /**
     * The container view ID set by attach, used by every add and replace. A navigation's own
     * containerId only chooses the fragment manager.
     */
    private var containerId = 0
    /**
     * Only the most recent launch is kept; launching again replaces an earlier callback that has
     * not yet run.
     */
    private var pendingResult: ActivityNavigation? = null

    override fun processPending() {
        // The queue is drained first, so each replayed navigate finds it empty and they run in order.
        val queued = generateSequence { pending.poll() }.toList()
        queued.forEach { navigate(it) }
    }

    override fun attach(
        activity: BaseActivity<*, *>,
        containerId: Int
    ) {
        this.activityRef = WeakReference(activity)
        this.containerId = containerId
    }

    override fun navigate(navigation: Navigation): Boolean {
        // While the activity is gone, the request is queued and false is returned, even though it
        // will run later.
        if (isActivityGone()) {
            pending.add(navigation)
            return false
        } else {
            // Queued navigations run oldest first, and only then does this one run.
            processPending()
        }
        // isActivityGone has just returned false, which requires get() to have been non-null.
        val activity = activityRef?.get()!!
        busy.set(true)
        // The when is exhaustive over the sealed subclasses, so any new Navigation subtype needs a
        // branch here.
        return when (navigation) {
            is PopNavigation -> popBackStack(navigation, activity)
            is FragmentNavigation -> showFragment(navigation, activity)
            is ActivityNavigation -> launchActivity(navigation, activity)
        }
    }

    override fun navigateBack(): Boolean = navigate(PopNavigation())

    override fun detach(activity: BaseActivity<*, *>) {
        // The argument is ignored, and whichever activity is attached is dropped, so later
        // requests queue until the next attach.
        activityRef = null
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any other result code leaves pendingResult and its callback in place.
        when (resultCode) {
            444 -> {
                pendingResult?.callback?.invoke(resultCode)
                pendingResult = null
            }
            else -> Unit
        }
    }

    fun isCurrentFragment(fragment: Fragment): Boolean {
        // Returns false on an empty backStack, and also when the top record is a pop or an
        // activity request.
        return backStack.lastOrNull().let { it is FragmentNavigation && it.fragmentClass == fragment::class.java }
    }

    private fun createFragment(
        fragmentNavigation: FragmentNavigation, fragmentManager: FragmentManager
    ): BaseFragment<*, *> {
        // A fragment already registered under the tag is reused; otherwise a new one is built with
        // the class's no-argument constructor, and the cast fails if it is not a BaseFragment.
        return (fragmentManager.findFragmentByTag(fragmentNavigation.name)
            ?: fragmentNavigation.fragmentClass.newInstance()) as BaseFragment<*, *>
    }

    private fun popBackStack(
        navigation: PopNavigation,
        fragment: BaseActivity<*, *>
    ): Boolean {
        navigationService.prepare()
        // With nothing recorded, nothing is popped and the back press is reported as unhandled.
        val lastNavigation = backStack.lastOrNull()
            ?: return false
        val fragmentManager = if (lastNavigation is FragmentNavigation) {
            resolveFragmentManager(lastNavigation, fragment)
        } else fragment.supportFragmentManager
        if (fragmentManager == null) {
            Timber.i("Could not perform navigation $navigation, no fragment active")
            return false
        }
        // An open dialog or a custom back handler consumes the back press, so neither the fragment
        // manager nor backStack changes.
        val lastFragment = fragmentManager.fragments.lastOrNull() as? BaseFragment<*, *>?
        if (lastFragment?.shouldShowDialog() == true) {
            return true
        }
        if (lastFragment?.isBackPressEnabled() == true) {
            lastFragment.onCustomBackPressed()
            return true
        }

        // A single remaining entry is never popped. For example, with count 2 and 3 entries, two
        // entries are popped and two records are removed.
        return if (fragmentManager.backStackEntryCount > 1) {
            val times = navigation.count
            for (i in 0 until times) {
                // The manager is resolved again on each pass because the previous pop may have
                // changed the activity's last fragment.
                val currentFragmentManager = if (lastNavigation is FragmentNavigation) {
                    resolveFragmentManager(lastNavigation, fragment)
                } else fragment.supportFragmentManager
                currentFragmentManager?.popBackStackImmediate()
                (currentFragmentManager?.fragments?.lastOrNull() as? BaseFragment<*, *>?)?.updateMenu()
                backStack.removeAt(backStack.lastIndex)
            }
            true
        } else {
            false
        }
    }

    private fun launchActivity(
        it: ActivityNavigation,
        activity: BaseActivity<*, *>
    ): Boolean {
        // The activity is started with request code 444. The callback is stored after the start
        // call.
        activity.startActivityForResult(
            Intent(activityRef?.get(), it.activityClass),
            444
        )
        pendingResult = it
        return true
    }

    private fun resolveFragmentManager(
        navigation: FragmentNavigation,
        activity: BaseActivity<*, *>
    ): FragmentManager? {
        // Container 0 selects the activity's manager. Any other value selects the parent manager
        // of the activity's last fragment, which is null when it has no fragments.
        return if (navigation.containerId == 0) {
            activity.supportFragmentManager
        } else {
            activity.supportFragmentManager.fragments.lastOrNull()?.parentFragmentManager
        }
    }

    private fun showFragment(
        navigation: FragmentNavigation,
        activity: BaseActivity<*, *>
    ): Boolean {
        navigationService.prepare()
        val fragmentManager = resolveFragmentManager(navigation, activity)

        if (fragmentManager == null) {
            Timber.i("Could not perform navigation $navigation, no fragment active")
            return false
        }

        // Reusing a tagged fragment is what makes the same-instance check below able to match.
        val instance = createFragment(navigation, fragmentManager)

        val lastFragment = fragmentManager.fragments.lastOrNull()
        // The fragment is already shown: only hand over the new argument
        if (lastFragment == instance) {
            instance.viewModel.onArgumentsChanged(navigation.argument)
            return true
        }
        // The back stack is already being cleared for this screen: its transaction has not run yet
        if (navigation.isClearBackStack && isCurrentFragment(instance)) return true

        // The argument and callback are handed to the fragment through weak references, so it
        // receives them only if they are still reachable when it reads them.
        instance.pendingTarget = WeakReference(navigation.argument)
        instance.restoring = true
        instance.pendingListener = WeakReference(navigation.callback)
        // The record is added before the transaction commits, so isCurrentFragment already sees
        // this screen while the commit is pending.
        backStack.add(navigation)
        if (navigation.isClearBackStack) {
            // A view still holding its enter animation would stay drawn once the pop removes it
            fragmentManager.fragments.forEach { it.view?.clearAnimation() }
            // The inclusive pop with a null name clears every entry. It is asynchronous and runs
            // before the transaction below.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // A fragment with back press enabled is shown through its own show call, which skips the
        // animation, style and back-stack options and the replay of pending requests.
        if (instance.isBackPressEnabled()) {
            instance.show(fragmentManager, navigation.name)
        } else {
            val transaction = fragmentManager.beginTransaction()
            applyAnimation(transaction, navigation.animation)
            when (navigation.style) {
                Navigator.NavigationStyle.ADD -> transaction.add(containerId, instance, navigation.name)
                Navigator.NavigationStyle.REPLACE -> transaction.replace(containerId, instance, navigation.name)
            }

            if (navigation.isAddToBackStack) {
                transaction.addToBackStack(navigation.name)
            }
            // commit is asynchronous, and any requests queued meanwhile are replayed straight
            // afterwards.
            transaction.commit()
            processPending()
        }
        return true
    }

    private fun applyAnimation(
        transaction: FragmentTransaction,
        animation: Navigator.NavigationAnimation
    ) {
        when (animation) {
            Navigator.NavigationAnimation.NONE -> {
                // no custom animation
            }
            // Only enter and exit animations are set, so popping back is not animated.
            Navigator.NavigationAnimation.FADE ->
                transaction.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                )
            // A pop-enter of 0 means the screen revealed by a pop appears without animation.
            Navigator.NavigationAnimation.SLIDE_UP ->
                transaction.setCustomAnimations(
                    R.anim.slide_up_in,
                    R.anim.slide_down_out,
                    0,
                    R.anim.slide_down_out
                )
            Navigator.NavigationAnimation.SLIDE_DOWN ->
                transaction.setCustomAnimations(
                    R.anim.slide_down_in,
                    R.anim.slide_down_out,
                    R.anim.slide_up_in,
                    R.anim.slide_up_out
                )
            Navigator.NavigationAnimation.SLIDE_RIGHT ->
                transaction.setCustomAnimations(
                    R.anim.slide_right_in,
                    R.anim.slide_right_out,
                    R.anim.slide_left_in,
                    R.anim.slide_left_out
                )
        }
    }

    private fun isActivityGone(): Boolean {
        // Counts as gone when there is no reference, the reference is enqueued or cleared, or the
        // activity is finishing, destroyed or has saved its state.
        return activityRef?.isEnqueued != false || activityRef?.get()?.let { it.isFinishing || it.isDestroyed || it.supportFragmentManager.isStateSaved } != false
    }
}
