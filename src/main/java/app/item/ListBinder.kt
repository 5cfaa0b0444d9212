package app.item

import androidx.databinding.BindingAdapter
import com.galtezo.core.recyclerview.XRecyclerView

object ListBinder {

    /**
     * Hands the list configuration to the view; a null configuration leaves the view as it is.
     */
    @JvmStatic
    @BindingAdapter(value = ["listItem", "accentColor"], requireAll = false)
    fun bind(view: XRecyclerView, data: ListItem?, accentColor: Int?) {
        accentColor?.let { view.accentColor = it }
        data?.let { view.initWithData(it) }
    }
}
