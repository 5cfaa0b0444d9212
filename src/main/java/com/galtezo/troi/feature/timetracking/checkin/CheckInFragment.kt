/*
 * Runs the check-in screen, where a slide toggle starts and stops time tracking through the
 * nullable timer view model and drives the screen's colours and timer text. onViewCreated installs
 * the toggle listener. A tap snaps the toggle back to the view model's progressValue, and a
 * completed slide that changes the value starts or stops tracking. Live drag fractions and
 * intercepted CheckInToggledEvents both go to forwardProgress, which needs a live binding.
 * onResume reloads check-in data each time the screen returns and marks drawer item 2.
 */
package com.galtezo.troi.feature.timetracking.checkin

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.model.timer.CheckInViewModel.CheckInToggledEvent
import checkin.CheckInViewModel
import app.data.observable.blendColors
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.CheckInBinding
import app.ui.intResources as iRes
import app.ui.textFormatter as iTextFormatter
import app.timetracking.menu.updateDrawerMenu
import ui.livedata.Event
import app.model.timer.TimerState
import listeners.ToggleProgressListener
import app.common.NavigationAction
import app.common.ToolbarConfig

class CheckInFragment : BaseFragment<CheckInBinding, CheckInViewModel>() {
    override val layoutId: Int = R.layout.fragment_check_in
    override val viewModelProvider: () -> CheckInViewModel = { CheckInViewModel() }

    override val menuProvider: ToolbarConfig = ToolbarConfig(
        title = iTextFormatter.format(R.string.check_in_toolbar_title),
        navigationAction = NavigationAction.MENU,
        showMenu = true
    )

    /**
     * Colours are resolved once, when the fragment is constructed, not per frame.
     */
    private val bodyGreyColor = iRes().get(R.color.bodyGrey)
    private val accentBlueColor = iRes().get(R.color.accentBlue)
    private val chartHighlightBlueColor = iRes().get(R.color.chartHighlightBlue)

    override fun onEventIntercept(event: Event): Boolean =
        when (event) {
            is CheckInToggledEvent -> {
                // The event carries no progress of its own, so the toggle's current progress is
                // reused, letting an outside toggle repaint like a drag.
                forwardProgress(checkInToggle.progress.toDouble())
                true
            }
            else -> super.onEventIntercept(event)
        }

    override fun onResume() {
        super.onResume()
        // Does nothing when the timer view model is null.
        viewModel.timerViewModel?.loadCheckIn()
        updateDrawerMenu(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkInToggle.progressListener = object : ToggleProgressListener {
            override fun onTap() {
                // Reused after a completed slide, so the toggle always ends on the view model's
                // value instead of where the finger stopped.
                checkInToggle.progress = viewModel.progressValue
            }

            override fun onSlideFinished(prev: Int, new: Int, completedTumble: Boolean) {
                // Checks in on a slide to step 1 and out on a slide back to 0, then resyncs with
                // the view model, only after a full tumble that changed the value.
                if (!completedTumble) return
                if (prev != new) {
                    if (new > prev) viewModel.timerViewModel?.toggleTracking() else viewModel.timerViewModel?.stopTracking()
                    onTap()
                }
            }

            override fun onFractionChanged(progress: Double) {
                // Called continuously during a drag, so the background and text follow the finger.
                forwardProgress(progress)
            }
        }
    }

    // Fades the background from grey to the timer colour and moves/fades the timer text with the toggle progress
    private fun forwardProgress(progress: Double) {
        // The paused state picks the highlight blue, and any other state, including a null timer
        // or state, picks the accent blue.
        val targetColor: Int = if (viewModel.timerViewModel?.stateLiveData?.get() == TimerState.PAUSED) {
            chartHighlightBlueColor
        } else {
            accentBlueColor
        }

        // The blend factor is 1 − progress clamped to 0..1, e.g. 0.3 gives 0.7 and 2.0 gives 0.
        val background = blendColors(bodyGreyColor, targetColor, (1.0 - progress).coerceIn(0.0, 1.0).toFloat())

        checkInBackground.backgroundTintList = ColorStateList.valueOf(background)

        val hiddenBoundary = 0.5
        val hiddenRange = 0.5
        // The text fades out towards the middle of each step and back in: 0.3 gives offset 0.3 and
        // alpha 0.4, 0.75 folds to 0.25 and alpha 0.5, and 0.5 gives alpha 0.
        val offset = progress % 1.0
        val offsetNormalized = if (offset > hiddenRange) 1 - offset else offset

        timerText.apply {
            alpha = (1.0 - 2.0 * offsetNormalized).toFloat()

            val params = this.layoutParams as FrameLayout.LayoutParams
            // The text sits at END up to 0.5 and jumps to START above it, while alpha is 0 at that
            // point, which hides the jump.
            params.gravity = (if (progress > hiddenBoundary) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
            layoutParams = params
        }
    }

    /**
     * These getters fail via !! once the binding is null, so they may only run while the view
     * exists.
     */
    private val checkInToggle get() = binding!!.checkInToggle
    private val checkInBackground get() = binding!!.divider
    private val timerText get() = binding!!.root.findViewById<TextView>(R.id.timerText)!!
}
