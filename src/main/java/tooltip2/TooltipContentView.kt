/*
 * Supplies the body of a tooltip shown by a TooltipBuilder. createView inflates the binding and
 * keeps the builder. updatePosition later uses the builder's highlight bounds and view height to
 * move the body above or below the highlight and record the arrow side in the view model.
 */
package tooltip2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.observable.statusBarHeight
import app.ui.ServiceLocator
import app.ui.binding.HintContentBinding
import com.troi.app.R
import tooltip.TooltipBuilder
import tooltipcontent.TooltipContent

class TooltipContentView(private val viewModel: TooltipViewModel) : TooltipContent() {
    lateinit var binding: HintContentBinding
    lateinit var hintCase: TooltipBuilder

    /**
     * Must run before updatePosition, because both lateinit fields are set only here and reading
     * them earlier throws.
     */
    override fun createView(context: Context, hintCase: TooltipBuilder, parent: ViewGroup): View {
        this.hintCase = hintCase
        binding = HintContentBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun updatePosition() {
        super.updatePosition()

        val highlightBottom = hintCase.highlight.bottom
        val highlightTop = hintCase.highlight.top
        val viewHeight = hintCase.view.height

        val ctx = binding.root.context

        val statusBarHeight = ctx.statusBarHeight
        val threadMargin =
            ServiceLocator.dimensionResources()
                .getDimension(R.dimen.default_tooltip_margin_vertical)

        // Place the tooltip on whichever side of the highlight has more room.
        if (viewHeight - highlightBottom > highlightTop) {
            // With a view height of 2000, top 300 and bottom 400, the space below is 1600, which
            // beats 300, so the body sits below. Its offset is 400, minus the status bar height,
            // plus the margin.
            binding.root.translationY =
                highlightBottom.toFloat() - statusBarHeight + threadMargin
            // 0 marks the body as placed below the highlight.
            viewModel.arrowPosition.set(0)
        } else {
            // Reads the root's own height, so it is correct only once the root has been measured.
            // The body's bottom ends one margin above the highlight top.
            binding.root.translationY =
                highlightTop.toFloat() - binding.root.height - statusBarHeight - threadMargin
            viewModel.arrowPosition.set(1)
        }
    }
}
