/*
 * Holds the tooltip text and the arrow side set by TooltipContentView.
 */
package tooltip2

import androidx.databinding.ObservableInt

class TooltipViewModel(val title: String, val description: String) {
    val arrowPosition: ObservableInt = ObservableInt(0)
}
