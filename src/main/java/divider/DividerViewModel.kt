package divider

import androidx.databinding.ObservableBoolean
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.AccessGroup
import com.troi.app.R

/**
 * One access group in the picker: its description as title, the subtitle shown while it is the
 * selected group, and a click that hands the group on.
 */
class DividerViewModel(
    private val accessGroup: AccessGroup,
    selected: Boolean,
    private val onGroupClick: (AccessGroup) -> Unit
) : BindingItem<AccessGroup>(accessGroup) {

    val title: String = accessGroup.description ?: ""

    val subtitleVisible = ObservableBoolean(selected)

    fun onClick() {
        onGroupClick(accessGroup)
    }

    override val layoutId: Int = R.layout.item_access_group
}
