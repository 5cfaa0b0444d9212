package app.item

import androidx.databinding.ObservableList
import app.viewmodel.BindingItem

/**
 * The configuration of one XRecyclerView: its rows and how they are laid out, clicked and swiped.
 * An id of 0 turns swiping off. The scroll fields are written back by the view when it leaves the
 * window.
 */
data class ListItem(
    val items: ObservableList<BindingItem<*>>,
    val layoutType: LayoutType = LayoutType.LINEAR_LAYOUT_VERTICAL,
    val onItemClick: ((Int) -> Unit)? = null,
    val swipeableViewId: Int = 0,
    val leftBackgroundId: Int = 0,
    val rightBackgroundId: Int = 0,
    val swipeThreshold: Float = 0.5f,
    val animate: Boolean = true,
    val scrollEnabled: Boolean = true,
    val smoothScroll: Boolean = false,
    val spanCount: Int = 2,
    val firstItemFullSpan: Boolean = false,
    val stackFromEnd: Boolean = false
) {
    var firstVisiblePosition = 0
    var scrollOffsetX = 0
    var scrollOffsetY = 0
}
