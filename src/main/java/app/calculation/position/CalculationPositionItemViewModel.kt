/*
 * Backs one row of the position list: it shows a suggestion, lets the user pick it and toggles its
 * favorite state. Selection, messages and errors all go through the owning
 * CalculationPositionListViewModel. The favorite flag is flipped locally first and then reconciled
 * with the server's answer, so the bound control reacts at once.
 */
package app.calculation.position

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common.addDisposableTo
import app.data.observable.subscribeSingle
import app.dashboard.chart.TroiApi
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.CalculationPosition
import com.troi.app.R
import org.koin.core.inject

class CalculationPositionItemViewModel(
    private val parent: CalculationPositionListViewModel,
    private val suggestion: CalculationPosition,
) : BindingItem<CalculationPosition>(suggestion) {
    override val layoutId = R.layout.item_calculation_position_suggestion

    override val id: Int get() = suggestion.id

    val favorite = ObservableBoolean(suggestion.isFavorite)
    val extraPath = ObservableField<String>()
    val repository by inject<TroiApi>()

    init {
        // Only segments after the third are shown as extra: for "A / B / C / D / E" extraPath
        // becomes "D / E", while three or fewer segments leave it unset.
        val path = suggestion.displayPath.split(" / ")
        if (path.size > 3) {
            extraPath.set(path.subList(3, path.size).joinToString(" / "))
        }
    }

    fun toggleFavorite() {
        // Toggle right away and revert if the server does not confirm the new state.
        favorite.set(!favorite.get())
        // The saved position returned by the server decides the outcome. If its isFavorite matches
        // the local flag, a confirmation is shown. Otherwise an error message is shown and the
        // flag is flipped back, as it is when the request fails.
        scope.addDisposableTo(repository.saveCalculationPosition(suggestion)
            .subscribeSingle(
                onError = {
                    parent.handleError(it)
                    favorite.set(!favorite.get())
                },
                onSuccess = {
                    if (it.isFavorite == favorite.get()) {
                        parent.showSuccessMessage(ServiceLocator.textFormatter.getString(if (it.isFavorite) R.string.favorit_set else R.string.favorit_removed))
                    } else {
                        parent.showErrorMessage(ServiceLocator.textFormatter.getString(R.string.favorit_set_failed))
                        favorite.set(!favorite.get())
                    }
                }
            ))
    }

    fun selectPosition() {
        parent.selectSuggestion(suggestion)
    }

    /**
     * The localized prefix is followed directly by the id with no separator, so id 42 gives the
     * prefix plus "42".
     */
    val kNumber get() = ServiceLocator.textFormatter.getString(R.string.calculation_position_k_number_prefix) + suggestion.id
}
