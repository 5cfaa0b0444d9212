package hours

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.TroiApi
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import com.galtezo.troi.feature.timetracking.drawermenu.TimetrackingMenuFragment
import com.troi.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The hours screen and the drawer in TimeTrackingActivity, drawn through the app's bindings. */
class TimeTrackingScreenTest : HoursTestBase() {

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theHoursScreenAndTheDrawerShowTheBookingsAndFavourites() {
        val koin = GlobalContext.get().koin
        koin.get<BillingHourRepository>().createOrUpdateBillingHour(
            koin.get<TroiApi>().loadCalculationPosition(1002).blockingGet(), LocalDate.now(), 2.5).blockingAwait()

        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val hours = activity.supportFragmentManager.fragments.filterIsInstance<TrackHoursFragment>().single()
        val texts = hours.requireView().texts()
        assertTrue(texts.contains("2.50 of 8 hours tracked"))
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.drawer_menu) as TimetrackingMenuFragment
        val drawerTexts = drawer.requireView().texts()
        assertTrue(drawerTexts.containsAll(listOf("K- 1001", "K- 1101")))
    }
}
