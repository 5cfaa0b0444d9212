/*
 * Drives ReceiptsActivity under Robolectric against a StubServer, signing in before each test so
 * the activity starts with credentials. setUp routes RxJava's io and main-thread schedulers to the
 * trampoline. Work subscribed or observed on them then runs inline, so one idle() of the main
 * looper settles the UI; one test swaps in a TestScheduler to hold a request back. The helpers
 * find screens by fragment type, pick options through the option list's own click handler and fill
 * the form field by field. The server's store then shows what was booked.
 */
package receipts

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.calculation.position.CalculationPositionListViewModel
import app.dashboard.chart.ReceiptRepository
import app.dashboard.chart.TroiApi
import app.model.item.ItemViewModel
import app.option.OptionItem
import app.ui.binding.SettingsFormBinding
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.ReceiptRequest
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.single.SingleOptionSelectionFragment
import com.galtezo.troi.feature.receipts.ReceiptsActivity
import com.galtezo.troi.feature.receipts.filter.ReceiptsFilterFragment
import com.galtezo.troi.feature.receipts.form.ReceiptsFormFragment
import com.galtezo.troi.feature.receipts.list.ReceiptsDayItem
import com.galtezo.troi.feature.receipts.list.ReceiptsListFragment
import com.galtezo.troi.feature.timetracking.calculationposition.ChooseCalculationPositionFragment
import com.troi.app.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import stubserver.StubServer
import testing.signIn
import testing.snackbarText
import testing.startTroiApp

/**
 * Receipts listed and booked in ReceiptsActivity against the stand-in server, signed in as the demo user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptsTest {

    private lateinit var server: StubServer
    private lateinit var activity: ReceiptsActivity

    @Before
    fun setUp() {
        // With trampoline schedulers, subscribeOn(io) and observeOn(main) run on the calling
        // thread, so a click's request and its result finish before the click returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start().trustInThisJvm()
        startTroiApp(RuntimeEnvironment.getApplication())
        signIn(server, staySignedIn = true)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        // Resetting the hooks keeps the trampoline from carrying over into other tests in the same
        // JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open() {
        // setup() runs create, start and resume; the idle() lets work posted during that settle.
        activity = Robolectric.buildActivity(ReceiptsActivity::class.java).setup().get()
        idle()
    }

    /**
     * The last fragment of the type is the one added most recently; last() throws if none is
     * shown.
     */
    private inline fun <reified T> screen(): T = activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    private fun listRows() = screen<ReceiptsListFragment>().viewModel.getItemsLiveData()

    private fun form() = screen<ReceiptsFormFragment>()

    private fun formBinding() = form().binding as SettingsFormBinding

    private fun pick(label: String) {
        // The idle lets the option screen open and fill its list before it is searched.
        idle()
        val model = screen<SingleOptionSelectionFragment>().viewModel
        val index = model.getItemsLiveData().indexOfFirst { (it as OptionItem<*>).text == label }
        // Calls the list's click handler with the option's index, as a tap on that row would.
        model.getListConfig().get()!!.onItemClick!!(index)
        idle()
    }

    private fun message(): String? {
        idle()
        return activity.snackbarText()
    }

    private fun position(id: Long): CalculationPosition =
        GlobalContext.get().koin.get<TroiApi>().loadCalculationPosition(id).blockingGet()

    /** Picks the position through the position list, as a user choosing a row does. */
    private fun pickPosition(id: Long) {
        formBinding().headerLayout.performClick()
        idle()
        (screen<ChooseCalculationPositionFragment>().viewModel as CalculationPositionListViewModel).selectSuggestion(position(id))
        idle()
    }

    private fun submitButton(): Button {
        // Searches depth-first for the first Button that is no CompoundButton; a switch or check
        // box also extends Button and must not be taken for the submit button.
        fun find(view: View): Button? = (view as? Button)?.takeIf { it !is CompoundButton } ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).asSequence().mapNotNull { find(group.getChildAt(it)) }.firstOrNull()
        }
        idle()
        // Applies pending bound values now, so isEnabled reflects the form's latest state.
        formBinding().executePendingBindings()
        return find(formBinding().root)!!
    }

    /** Fills every field of the open form except the one named, which is left out. */
    private fun fillForm(gross: Boolean = false, leaveOut: String = "") {
        val binding = formBinding()
        // 1003 is the position every filled form is booked on.
        if (leaveOut != "position") pickPosition(1003)
        if (leaveOut != "reference") {
            // The header's back button starts the picture pick for a result; the test answers it
            // with RESULT_OK and a content URI, as a picker would.
            binding.headerBinding.mBackButton.performClick()
            idle()
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://receipts/scan.jpg")))
            idle()
        }
        if (leaveOut != "supplier") {
            formBinding().bottomLayout.performClick()
            pick("Office Supplies Ltd")
        }
        if (leaveOut != "taxRate") {
            formBinding().signatureLayout.performClick()
            // The tax rate is found by the same formatted label the form shows, built from the
            // string resource with 1 and 19.0.
            pick(activity.getString(R.string.receipts_form_input_tax_rates_item, 1, 19.0))
        }
        // The payment method is always set, whatever is left out.
        formBinding().buttonLayout.performClick()
        pick(activity.getString(R.string.receipts_form_payment_method_cash))
        formBinding().headerBinding.mInputText.setText("12,50")
        // Calling the focus listener with false makes the form read the amount as it does when the
        // user leaves the box.
        formBinding().headerBinding.mInputText.onFocusChangeListener.onFocusChange(formBinding().headerBinding.mInputText, false)
        // Only the gross form clicks the gross choice; otherwise the receipt stays net.
        if (gross) formBinding().headerBinding.mSwitch.findViewById<View>(R.id.gross)!!.performClick()
        formBinding().nameInput.setText("Paper")
        formBinding().messageInput.setText("INV-1")
        idle()
    }

    private fun openForm() {
        screen<ReceiptsListFragment>().binding!!.addButton.performClick()
        idle()
    }

    /** Fills the form, then types the amount key by key into the emptied box and leaves it. */
    private fun typeAmountIntoFilledForm(amount: String): EditText {
        open()
        openForm()
        fillForm()
        val box = formBinding().headerBinding.mInputText
        // Focus comes first so the key events reach the box; clear() removes the amount fillForm
        // set.
        box.requestFocus()
        box.text.clear()
        // Each character becomes key events dispatched through the activity, so the box filters
        // them as it filters typing.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(amount.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        // Leaving the box triggers the same step the form runs when the user leaves it.
        box.clearFocus()
        return box
    }

    @Test
    fun listShowsBookedReceiptsByDayAndFiltersToAnotherPeriod() {
        val repository = GlobalContext.get().koin.get<ReceiptRepository>()
        val today = LocalDate.now()
        // Receipt dates are sent as epoch seconds at the start of the day in UTC.
        val day = { date: LocalDate -> date.atStartOfDay(ZoneId.of("UTC")).toEpochSecond() }
        // Two receipts today and one yesterday.
        listOf(today, today, today.minusDays(1)).forEach { date ->
            repository.submitReceipt(ReceiptRequest(1, "S-1", day(date), true, "N", "10.00", 1,
                    "Paper", 1, true, emptyList(), 1003)).blockingAwait()
        }
        open()
        // The default period runs from the start of last week, so it holds yesterday
        assertEquals(5, listRows().size)
        assertEquals(2, listRows().count { it is ReceiptsDayItem })
        // Row 1 is the first receipt under the first day header.
        assertEquals("Office Supplies Ltd", (listRows()[1] as ItemViewModel).title)
        assertEquals("10.00 €", (listRows()[1] as ItemViewModel).value)

        screen<ReceiptsListFragment>().binding!!.toolbar.menu.performIdentifierAction(R.id.action_filter, 0)
        idle()
        // The period row
        (screen<ReceiptsFilterFragment>().binding!!.root as ViewGroup).getChildAt(1).performClick()
        pick(activity.getString(R.string.default_time_period_today))
        // Going back from the filter applies the new period; only today's header and its 2
        // receipts remain, 3 rows.
        activity.onBackPressed()
        idle()
        assertEquals(3, listRows().size)
    }

    @Test
    fun booksANetAndAGrossReceiptThatTheListAndServerShow() {
        open()
        openForm()
        fillForm()
        submitButton().performClick()
        idle()
        openForm()
        fillForm(gross = true)
        submitButton().performClick()
        idle()

        // Receipts are stored in booking order: the first net, the second gross.
        assertEquals(listOf(true, false), server.store.receipts.map { it.request.isNet })
        // The amount entered as 12,50 is sent as 12.50.
        assertEquals("12.50", server.store.receipts[0].request.totalAmount)
        // Both receipts are dated today, so one header and two receipt rows.
        assertEquals(3, listRows().size)
    }

    /** An amount typed key by key with "," as the decimal mark is booked as typed. */
    @Test
    fun anAmountTypedWithADecimalCommaIsBookedAsTyped() {
        typeAmountIntoFilledForm("12,5")
        submitButton().performClick()
        idle()
        // 12,5 is sent with two decimals and a point.
        assertEquals("12.50", server.store.receipts.single().request.totalAmount)
    }

    /** Typed text the amount box lets through but that is no number, such as "1,2,3", is cleared on leaving the box. */
    @Test
    fun anAmountThatIsNoNumberIsClearedOnLeavingTheBoxAndNothingCanBeBooked() {
        val box = typeAmountIntoFilledForm("1,2,3")
        // With the box emptied the amount is missing, so the button stays disabled.
        assertFalse(submitButton().isEnabled)
        assertEquals("", box.text.toString())
    }

    @Test
    fun submitStaysDisabledUntilEverythingIsSet() {
        open()
        openForm()
        fillForm(leaveOut = "supplier")
        // Without a supplier the button is disabled; picking one enables it.
        assertFalse(submitButton().isEnabled)
        formBinding().bottomLayout.performClick()
        pick("Office Supplies Ltd")
        assertTrue(submitButton().isEnabled)
    }

    @Test
    fun supplierAndTaxRateNeedAClient() {
        open()
        openForm()
        val model = form().viewModel
        // With no client selected, the supplier and tax rate rows answer with a message instead of
        // opening their lists.
        model.clientSelection.set(null)
        formBinding().bottomLayout.performClick()
        assertEquals(activity.getString(R.string.receipts_form_supplier_no_tenant), message())
        formBinding().signatureLayout.performClick()
        assertEquals(activity.getString(R.string.receipts_form_tax_rates_no_tenant), message())
    }

    @Test
    fun closedPositionsAreRefused() {
        open()
        openForm()
        // 1004 gets the general closed-position message and 1002 the receipts form's own one;
        // after both, the form holds no position.
        pickPosition(1004)
        assertEquals(activity.getString(R.string.calculation_position_closed), message())
        pickPosition(1002)
        assertEquals(activity.getString(R.string.receipts_form_calculation_position_closed), message())
        assertEquals(null, form().viewModel.calculationPosition)
    }

    @Test
    fun aSecondTapWhileSubmittingBooksNothingMore() {
        open()
        openForm()
        fillForm()
        val network = TestScheduler()
        // Only now is io routed to a TestScheduler, so the first submission waits until
        // triggerActions and the second tap comes while it is pending.
        RxJavaPlugins.setIoSchedulerHandler { network }
        submitButton().performClick()
        submitButton().performClick()
        network.triggerActions()
        idle()
        // A single receipt reaches the server.
        assertEquals(1, server.store.receipts.size)
    }
}
