package app.authorization

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common.addDisposableTo
import app.dashboard.chart.ContactRepository
import app.data.observable.subscribeSingle
import app.item.ListItem
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.AccessGroup
import divider.DividerViewModel
import org.koin.core.inject

/**
 * Picker of the contact access groups. The argument is the id of the group chosen so far (or
 * null); a click on a group hands it back as the result and closes the picker.
 */
class AccessGroupViewModel : ItemListHolder() {

    private val repository: ContactRepository by inject()

    val itemsList = ObservableField(ListItem(getItemsLiveData()))

    val loadingState = ObservableBoolean(false)

    /**
     * Nothing in the picker needs the back press held, so it stays false.
     */
    val optionsState = ObservableBoolean(false)

    override fun onViewModelReady(args: Any?) {
        val selectedId = args as? Int
        getScope().addDisposableTo(
            repository.loadAccessGroups().subscribeSingle(
                onError = ::handleError,
                onSuccess = { accessGroups ->
                    updateItems(accessGroups.map { DividerViewModel(it, it.id == selectedId, ::onGroupClick) }, itemsList)
                },
                onLoading = loadingState::set
            )
        )
    }

    private fun onGroupClick(accessGroup: AccessGroup) {
        setClearResult(accessGroup)
        postDefaultData()
    }
}
