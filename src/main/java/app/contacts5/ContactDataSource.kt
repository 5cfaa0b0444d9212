package app.contacts5

import app.decoration.BaseDecoration
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.Contact

class ContactDataSource : BindingItem<Contact>() {
    /**
     * None of these private fields is reassigned in this class, so the getters always return 0 or
     * null.
     */
    private var itemCount: Int = 0
    private var pageOffset: Int = 0
    private var filters: List<BaseDecoration>? = null
    private var title: String? = null

    override fun getWidth(): Int {
        return itemCount
    }

    override fun getHeight(): Int {
        return pageOffset
    }

    override fun getDecorations(): List<BaseDecoration>? {
        return filters
    }

    fun getTitle(): String? {
        return title
    }
}
