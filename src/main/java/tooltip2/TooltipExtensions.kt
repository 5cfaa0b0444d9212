/*
 * Links a view's tooltip to data binding through view tags. setupTooltip opens or dismisses the
 * tooltip, and getTooltipId reports the current state. setBindingListener stores the listener that
 * each state change notifies. The builder is cached under its tag so later calls reuse it, and 0
 * serves as the no-tooltip id.
 */
package tooltip2

import android.app.Activity
import android.view.View
import androidx.databinding.InverseBindingListener
import com.troi.app.R
import contentanimation.HideAnimation
import contentanimation.ShowAnimation
import highlightanimation.FadeInAnimation
import highlightanimation.FadeOutAnimation
import tooltip.RoundRectHighlight
import tooltip.TooltipBuilder

fun View.setBindingListener(listener: InverseBindingListener) {
    setTag(R.id.hintcase_binding_listener, listener)
}

fun View.setupTooltip(viewModel: TooltipViewModel, tooltipId: Int) {
    // An id of 0 clears the cached builder before setting its state to 0, so the next non-zero id
    // builds a fresh one.
    if (tooltipId == 0) {
        val hintCase = getTag(R.id.hintcase_id) as? TooltipBuilder
        setTag(R.id.hintcase_id, null)
        hintCase?.setState(0)
        return
    }

    // Only showing is deferred, so a later call with 0 can run before this posted show.
    post {
        showTooltip(this, tooltipId, viewModel)
    }
}

// Reuses the tooltip kept in the view's tag, building it on first use.
private fun showTooltip(view: View, tooltipId: Int, viewModel: TooltipViewModel) {
    var hintCase = view.getTag(R.id.hintcase_id) as? TooltipBuilder

    if (hintCase == null) {
        // The cast fails if the view's context is not an Activity.
        val decorView = (view.context as Activity).window.decorView
        hintCase = TooltipBuilder(decorView)
            .highlightView(view, RoundRectHighlight(), true)
            .setHighlightAnimations(FadeInAnimation(), FadeOutAnimation())
            .setBackgroundColor(R.color.moreTransparentBlack)
            .addContent(TooltipContentView(viewModel), ShowAnimation(), HideAnimation())
            .setStateListener { state -> notifyBindingListener(view, state) }

        view.setTag(R.id.hintcase_id, hintCase)
    }

    // Runs for both new and reused builders.
    hintCase.setState(tooltipId)
}

/**
 * Does nothing when setBindingListener was never called for this view.
 */
private fun notifyBindingListener(view: View, state: Int) {
    (view.getTag(R.id.hintcase_binding_listener) as? InverseBindingListener)?.onChange()
}

fun View.getTooltipId(): Int {
    val hintCase = getTag(R.id.hintcase_id) as? TooltipBuilder
    // 0 without a builder matches the id that setupTooltip treats as dismiss.
    return hintCase?.state ?: 0
}
