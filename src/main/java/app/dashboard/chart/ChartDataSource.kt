/*
 * Turns a dashboard configuration into calls on the reporting service and returns the service's
 * Single results unchanged. Each configuration-based method first resolves the time period. A
 * DefaultPeriod is forwarded as is with no bounds, a CustomTimePeriod becomes a pair of
 * epoch-second bounds, and any other type throws before a request is built. The methods then
 * forward the time dimension and the project, customer, client, project unit and project status
 * filters, in the positional order each service call takes. The class keeps no state besides the
 * service, so its methods can be called in any order.
 */
package app.dashboard.chart

import app.network.api.ReportingApi
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.BillingSummary
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.chart.CalculationMargin
import com.galtezo.troi.data.model.chart.GroupWorkingTime
import com.galtezo.troi.data.model.chart.InvoiceMargin
import com.galtezo.troi.data.model.chart.OfferMargin
import com.galtezo.troi.data.model.chart.WorkingTime
import io.reactivex.Single
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Implements DashboardRepository by delegating to service. Each of the ten methods that take a
 * configuration repeats the period-to-bounds conversion inline, so a change to that conversion has
 * to be made in each of them.
 */
class ChartDataSource(private val service: ReportingApi) : DashboardRepository {

    /**
     * Fetches grouped offer margins; the result comes straight from service.getOfferMarginGroup
     * with no mapping or caching here.
     */
    override fun getOfferMargins(dashboardConfiguration: DashboardConfiguration): Single<List<OfferMargin>> {
        // Destructures a Pair of nullable Longs: both halves are null for a DefaultPeriod and both
        // are set for a CustomTimePeriod, never one without the other.
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                // A preset period is sent by value in the first request argument, so no explicit
                // bounds are needed.
                null to null
            }
            is CustomTimePeriod -> {
                // Local start of day shifted by the Europe/Berlin UTC offset, in epoch seconds
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    (it.start.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        // The outer it, the CustomTimePeriod, is shadowed here: it is the
                        // ZonedDateTime for local midnight of the start date in the device's
                        // default zone. The Berlin view is taken at that same instant, so its
                        // offset reflects daylight saving on that date.
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        // Offset in seconds, for example 3600 in winter and 7200 in summer for
                        // Berlin; converting to Long keeps the multiplication below in Long
                        // arithmetic.
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        // Adds Berlin's offset to the UTC epoch millis. Example with the device in
                        // Berlin and start date 2020-01-15: local midnight is 2020-01-14T23:00Z,
                        // 1579042800000 ms, and adding 3600000 gives 1579046400000, which is
                        // 2020-01-15T00:00Z, so the bound reads as the date's midnight in UTC.
                        // With the device in another zone, the result is that zone's midnight
                        // shifted by Berlin's offset instead.
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000) to (it.end.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000)
                }
            }
            else -> {
                // Thrown synchronously from this method rather than delivered through the returned
                // Single, so a subscriber's error handler never sees it; callers must catch it or
                // pass only the two supported period types.
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // The safe cast yields null for a CustomTimePeriod, so the request carries either the
        // preset period or the start and end seconds. The remaining arguments are positional and
        // must stay in the order the service method declares. Project units and statuses are each
        // joined into one string of ids with the default ", " separator, and a null list stays
        // null.
        return service.getOfferMarginGroup(dashboardConfiguration.timePeriod as? DefaultPeriod,
            dashboardConfiguration.timeDimension,
            start,
            end,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.projectUnits?.joinToString{ it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }

    /**
     * Fetches one billing summary; unlike the margin requests it sends no time dimension, so the
     * configuration's timeDimension is not passed here.
     */
    override fun getBillingSummary(dashboardConfiguration: DashboardConfiguration): Single<BillingSummary> {
        // If timePeriod can be null, null matches neither is check and ends in the exception
        // below.
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    (it.start.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        // The later division by 1000 is exact: start-of-day millis and offset *
                        // 1000 are both multiples of 1000, since zone offsets are whole seconds.
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000) to (it.end.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000)
                }
            }
            else -> {
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // Same shape as the offer margin request minus the time dimension; the id filters go
        // project, customer, client.
        return service.getBillingSummary(dashboardConfiguration.timePeriod as? DefaultPeriod,
            start,
            end,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.projectUnits?.joinToString { it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }

    /**
     * Fetches offer margins through service.getOfferMargin rather than the grouped call used by
     * getOfferMargins.
     */
    override fun getOfferMarginsByPeriod(dashboardConfiguration: DashboardConfiguration): Single<List<OfferMargin>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    (it.start.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000) to (it.end.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        // The end bound is midnight at the start of the end date, not its last
                        // moment; for a range ending 2020-01-31 with the device in Berlin, end is
                        // 1580428800, which is 2020-01-31T00:00Z.
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000)
                }
            }
            else -> {
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // Shares every argument with getOfferMargins; only the service method differs.
        return service.getOfferMargin(dashboardConfiguration.timePeriod as? DefaultPeriod,
            dashboardConfiguration.timeDimension,
            start,
            end,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.projectUnits?.joinToString { it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }

    /**
     * Fetches billings. The period conversion here is spelled out in named steps but yields the
     * same values as the nested form in the other methods.
     */
    override fun getBillings(dashboardConfiguration: DashboardConfiguration): Single<List<Billing>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    // On a date where a daylight-saving gap skips midnight in the default zone,
                    // atZone moves the time forward by the length of the gap, so the bound lands
                    // at the first valid local time of that day.
                    val startParse = it.start.atStartOfDay()
                    val startTime: ZonedDateTime =
                        startParse.atZone(ZoneId.systemDefault())
                    val startTimeMillis = startTime.let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    // Seconds are what the service receives; the millis value is only an
                    // intermediate step.
                    val startTimeSeconds = startTimeMillis / 1000
                    val endParse = it.end.atStartOfDay()
                    val endTime: ZonedDateTime =
                        endParse.atZone(ZoneId.systemDefault())
                    val endTimeMillis = endTime.let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val endTimeSeconds = endTimeMillis / 1000
                    // This Pair, returned from let, becomes the destructured (start, end) above.
                    startTimeSeconds to endTimeSeconds
                }
            }
            else -> {
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // Here the ids go client, customer, project, unlike the project, customer, client order of
        // the other requests. Because the arguments are positional, changing this order changes
        // which filter each id fills. No time dimension is sent.
        return service.getBillings(dashboardConfiguration.timePeriod as? DefaultPeriod,
            start,
            end,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.projectUnits?.joinToString{ it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }

    /**
     * Fetches grouped calculation margins through service.getCalculationMarginGroup, with the time
     * dimension and all five filters.
     */
    override fun getCalculationMargins(dashboardConfiguration: DashboardConfiguration): Single<List<CalculationMargin>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    val startParse = it.start.atStartOfDay()
                    val startTime: ZonedDateTime =
                        startParse.atZone(ZoneId.systemDefault())
                    val startTimeMillis = startTime.let {
                        var berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        var offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val startTimeSeconds = startTimeMillis / 1000
                    val endParse = it.end.atStartOfDay()
                    val endTime: ZonedDateTime =
                        endParse.atZone(ZoneId.systemDefault())
                    val endTimeMillis = endTime.let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val endTimeSeconds = endTimeMillis / 1000
                    startTimeSeconds to endTimeSeconds
                }
            }
            else -> {
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // Either the preset period or the bounds reach the service, never both; the argument order
        // matches getOfferMargins.
        return service.getCalculationMarginGroup(dashboardConfiguration.timePeriod as? DefaultPeriod,
            dashboardConfiguration.timeDimension,
            start,
            end,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.projectUnits?.joinToString { it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }

    /**
     * Fetches offer margins for explicit project ids and skips the configuration and period
     * handling entirely.
     */
    override fun getOfferMarginsByIds(projectIds: List<Int>): Single<List<OfferMargin>> {
        // joinToString uses ", " as its default separator, so the list [3, 7] is sent as "3, 7".
        return service.getOfferMarginForProject(projectIds.joinToString { it.toString() })
    }

    /**
     * Fetches working times filtered only by period: the time dimension and the project, customer,
     * client, unit and status filters in the configuration are not sent.
     */
    override fun getWorkingTimes(dashboardConfiguration: DashboardConfiguration): Single<List<WorkingTime>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    (it.start.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        // After this inner lambda closes, it refers to the CustomTimePeriod again,
                        // which is why it.end on the following line reads the period's end date.
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000) to (it.end.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000)
                }
            }
            else -> {
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // Only three arguments are passed: the preset period or null, then the two bounds.
        return service.getWorkingTime(dashboardConfiguration.timePeriod as? DefaultPeriod,
            start,
            end)
    }

    /**
     * Fetches grouped invoice margins with the same arguments as the other grouped margin
     * requests.
     */
    override fun getInvoiceMargins(dashboardConfiguration: DashboardConfiguration): Single<List<InvoiceMargin>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    val startParse = it.start.atStartOfDay()
                    val startTime: ZonedDateTime =
                        startParse.atZone(ZoneId.systemDefault())
                    val startTimeMillis = startTime.let {
                        var berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        var offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val startTimeSeconds = startTimeMillis / 1000
                    val endParse = it.end.atStartOfDay()
                    val endTime: ZonedDateTime =
                        endParse.atZone(ZoneId.systemDefault())
                    val endTimeMillis = endTime.let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val endTimeSeconds = endTimeMillis / 1000
                    startTimeSeconds to endTimeSeconds
                }
            }
            else -> {
                // Same synchronous exception as in getOfferMargins; the returned Single is never
                // created in this case.
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // The time dimension goes second, right after the preset period, as in the other margin
        // requests.
        return service.getInvoiceMarginGroup(dashboardConfiguration.timePeriod as? DefaultPeriod,
            dashboardConfiguration.timeDimension,
            start,
            end,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.projectUnits?.joinToString { it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }

    /**
     * Fetches grouped working times; besides the period and time dimension, project units are the
     * only filter sent.
     */
    override fun getGroupWorkingTimes(dashboardConfiguration: DashboardConfiguration): Single<List<GroupWorkingTime>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    (it.start.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000) to (it.end.atStartOfDay().atZone(ZoneId.systemDefault()).let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    } / 1000)
                }
            }
            else -> {
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // Project units are joined the same way as elsewhere, and a null list sends null.
        return service.getWorkingTimeGroup(dashboardConfiguration.timePeriod as? DefaultPeriod,
            dashboardConfiguration.timeDimension,
            start,
            end,
            dashboardConfiguration.projectUnits?.joinToString { it.id })
    }

    /**
     * Fetches calculation margins through service.getCalculationMargin, the non-grouped
     * counterpart of getCalculationMargins, with identical arguments.
     */
    override fun getCalculationMarginsByMonth(dashboardConfiguration: DashboardConfiguration): Single<List<CalculationMargin>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    val startParse = it.start.atStartOfDay()
                    val startTime: ZonedDateTime =
                        startParse.atZone(ZoneId.systemDefault())
                    val startTimeMillis = startTime.let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val startTimeSeconds = startTimeMillis / 1000
                    val endParse = it.end.atStartOfDay()
                    val endTime: ZonedDateTime =
                        endParse.atZone(ZoneId.systemDefault())
                    val endTimeMillis = endTime.let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val endTimeSeconds = endTimeMillis / 1000
                    startTimeSeconds to endTimeSeconds
                }
            }
            else -> {
                // Any period type other than the two handled above stops here before a request is
                // made.
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }

        // Same argument list and order as getCalculationMargins.
        return service.getCalculationMargin(dashboardConfiguration.timePeriod as? DefaultPeriod,
            dashboardConfiguration.timeDimension,
            start,
            end,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.projectUnits?.joinToString { it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }

    /**
     * Fetches invoice margins through service.getInvoiceMargin, the non-grouped counterpart of
     * getInvoiceMargins.
     */
    override fun getInvoiceMarginsByPeriod(dashboardConfiguration: DashboardConfiguration): Single<List<InvoiceMargin>> {
        val (start, end) = when (dashboardConfiguration.timePeriod) {
            is DefaultPeriod -> {
                null to null
            }
            is CustomTimePeriod -> {
                (dashboardConfiguration.timePeriod as CustomTimePeriod).let {
                    val startParse = it.start.atStartOfDay()
                    val startTime: ZonedDateTime =
                        startParse.atZone(ZoneId.systemDefault())
                    val startTimeMillis = startTime.let {
                        var berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        var offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val startTimeSeconds = startTimeMillis / 1000
                    val endParse = it.end.atStartOfDay()
                    val endTime: ZonedDateTime =
                        endParse.atZone(ZoneId.systemDefault())
                    val endTimeMillis = endTime.let {
                        val berlinZone = it.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
                        val offset = berlinZone.offset.totalSeconds.toLong()
                        it.toInstant().toEpochMilli() + (offset * 1000)
                    }
                    val endTimeSeconds = endTimeMillis / 1000
                    startTimeSeconds to endTimeSeconds
                }
            }
            else -> {
                throw IllegalArgumentException("Timeperiod is not valid. It needs to be a DefaultPeriod or a CustomPeriod")
            }
        }
        // Identical arguments to getInvoiceMargins; only the service method differs.
        return service.getInvoiceMargin(dashboardConfiguration.timePeriod as? DefaultPeriod,
            dashboardConfiguration.timeDimension,
            start,
            end,
            dashboardConfiguration.project?.id,
            dashboardConfiguration.customer?.id,
            dashboardConfiguration.client?.id,
            dashboardConfiguration.projectUnits?.joinToString { it.id },
            dashboardConfiguration.projectStatus?.joinToString{ it.id })
    }
}
