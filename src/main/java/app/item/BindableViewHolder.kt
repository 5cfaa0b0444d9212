package app.item

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SizeProvider

/**
 * Holds one row's binding and the element bound to it. The swipe state belongs to the row: a
 * swiped row keeps its swipeable view hidden until the row is bound again.
 */
class BindableViewHolder<T : SizeProvider>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    var item: T? = null
        private set

    private var swipeViewId = 0
    private var swiped = false

    fun bind(item: T) {
        // A recycled row that was swiped away shows its swipeable view again.
        if (swiped) {
            setSwiped(false)
            applySwipeState()
        }
        this.item = item
        binding.setVariable(item.variableId, item)
        binding.executePendingBindings()
    }

    fun isBound() = item != null

    fun clearAnimations() {
        itemView.animate().cancel()
        itemView.clearAnimation()
    }

    fun setSwipeViewId(id: Int) {
        swipeViewId = id
    }

    fun setSwiped(swiped: Boolean) {
        this.swiped = swiped
    }

    fun applySwipeState() {
        val swipeView = if (swipeViewId != 0) itemView.findViewById(swipeViewId) ?: itemView else itemView
        if (swiped) {
            swipeView.visibility = View.INVISIBLE
        } else {
            swipeView.translationX = 0f
            swipeView.visibility = View.VISIBLE
        }
    }
}
