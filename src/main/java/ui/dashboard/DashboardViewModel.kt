/*
 * Holds the dashboard's current report type, optional preset and configuration, and select updates
 * them according to the kind of object passed in.
 */
package ui.dashboard

import app.viewmodel.FragmentViewModel
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.ReportType
import events.EventSubject

open class DashboardViewModel : FragmentViewModel() {
    private var mPreset: DashboardPreset? = null
    private var mReportType = ReportType.default
    /**
     * Begins from the default configuration for the default report type, so getConfiguration never
     * returns null.
     */
    private var mConfiguration: DashboardConfiguration = DashboardConfiguration.getDefaultForReportType(mReportType)
    private val mSubject = EventSubject.create<Boolean>()

    fun getPreset(): DashboardPreset? {
        return mPreset
    }

    fun getReportType(): ReportType {
        return mReportType
    }

    fun getConfiguration(): DashboardConfiguration {
        return mConfiguration
    }

    fun getSubject(): EventSubject<Boolean> {
        return mSubject
    }

    fun select(model: Any?) {
        // A report type clears the preset and resets the configuration to that type's default.
        if (model is ReportType) {
            mReportType = model
            mPreset = null
            mConfiguration = DashboardConfiguration.getDefaultForReportType(mReportType)
        } else if (model is DashboardPreset) {
            mPreset = model
            val reportType = model.reportType
            // A preset without a report type falls back to ReportType.default before its
            // configuration is built.
            if (reportType != null) {
                mReportType = reportType
            } else {
                mReportType = ReportType.default
            }
            mConfiguration = DashboardConfiguration.getFromPreset(mReportType, model)
        } else if (model is DashboardConfiguration) {
            // A configuration keeps the current report type; any other model, including null,
            // changes nothing.
            mPreset = model.preset
            mConfiguration = model
        }
    }
}
