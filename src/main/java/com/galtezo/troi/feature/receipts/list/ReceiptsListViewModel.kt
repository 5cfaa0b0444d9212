/*
 * onViewModelReady starts the first load. A booked receipt from the form or a changed filter
 * starts another load. Each load sets loading while the request runs and clears it on either
 * outcome. On success, showReceipts turns the response into day headers and receipt rows and
 * passes them to updateItems. The filter is the only state that lasts from one load to the next.
 */
package com.galtezo.troi.feature.receipts.list

import app.common.addDisposableTo
import app.dashboard.chart.ReceiptRepository
import app.data.observable.subscribeSingle
import app.model.item.ItemViewModel
import app.navigation.FragmentNavigation
import app.receipts.ReceiptsFilter
import app.settings.UserSession
import app.ui.base.ListViewModel
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.ReceiptResponse
import com.galtezo.troi.feature.receipts.filter.ReceiptsFilterFragment
import com.galtezo.troi.feature.receipts.form.ReceiptsFormFragment
import org.koin.core.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * The booked receipts of the signed-in user in the filter's period (and client, if one is chosen),
 * grouped by day, newest day first.
 */
class ReceiptsListViewModel : ListViewModel() {

    private val receiptRepository by inject<ReceiptRepository>()

    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /**
     * Replaced only by a changed result from the filter screen, which then reloads.
     */
    var filter = ReceiptsFilter()
        private set

    override fun onViewModelReady(args: Any?) {
        super.onViewModelReady(args)
        loadReceipts()
    }

    fun loadReceipts() {
        loading.set(true)
        // A null user id or client id is passed on as it is; the subscription goes into the
        // scope's disposables.
        getScope().addDisposableTo(receiptRepository.loadAllReceipts(
                userId = UserSession.currentUserPref.get()?.id,
                projectId = filter.client?.numericId,
                timePeriod = filter.period
        ).subscribeSingle(
                {
                    loading.set(false)
                    handleError(it)
                },
                {
                    loading.set(false)
                    showReceipts(it.items)
                }
        ))
    }

    /**
     * Example: receipts on two days give the later day's header and its receipts, then the earlier
     * day's header and its receipts. Within one day the receipts keep the response's order,
     * because groupBy keeps the order in which it meets them.
     */
    private fun showReceipts(receipts: List<ReceiptResponse>) {
        val rows = mutableListOf<BindingItem<*>>()
        // The document date is sent as epoch seconds of the day's start in Berlin time
        receipts.groupBy { Instant.ofEpochSecond(it.bookingDate).atZone(ZoneId.of("Europe/Berlin")).toLocalDate() }
                .toSortedMap(reverseOrder())
                .forEach { (day, dayReceipts) ->
                    rows += ReceiptsDayItem(day.format(dateFormat))
                    dayReceipts.forEach { receipt ->
                        val position = receipt.calculationPosition?.let { "K-${it.id} ${it.name.en}" }
                        // A missing supplier gives an empty title. The subtitle joins the project
                        // name and the position with " / " and leaves out whichever is null, so
                        // project "A" with position "K-7 B" gives "A / K-7 B". A null total shows
                        // only " €".
                        rows += ItemViewModel(receipt.supplier?.name ?: "",
                                listOfNotNull(receipt.project?.name, position).joinToString(" / "),
                                "${receipt.totalPrice ?: ""} €")
                    }
                }
        updateItems(rows, listItems)
    }

    override fun onAddClicked() {
        // Only a true result, meaning a booked receipt, reloads the list; backing out leaves it as
        // it is.
        navigate(FragmentNavigation(ReceiptsFormFragment::class.java, callback = { booked ->
            if (booked == true) loadReceipts()
        }))
    }

    fun openFilter() {
        // The form gets the current filter. A result that is not a ReceiptsFilter, or that equals
        // the current filter, sends no request.
        navigate(FragmentNavigation(ReceiptsFilterFragment::class.java, argument = filter, callback = { result ->
            if (result is ReceiptsFilter && result != filter) {
                filter = result
                loadReceipts()
            }
        }))
    }
}
