/*
 * Turns a dashboard chart or table view model into loaded data by choosing a loader from its
 * ReportType. Each loader reads the dashboard configuration and checks team grouping. It then
 * selects the second tab while a DashboardRepository request runs through subscribeSingle, stores
 * the built chart data or shows the not-enough-data state, and returns to the first tab. Loaders
 * based on billings pass sales and purchase totals straight to a RangeListener through
 * applyBillingRange. The margin and working-hours loaders chain a second billings request through
 * loadBillingRange, which returns to the first tab only when that request finishes. Request
 * failures in chart loaders go through showError, and the repository comes from Koin on first use.
 */
package app.dashboard.chart

import app.chart.ChartViewModel
import app.chart.PieChartViewModel
import app.chart.RangeListener
import app.chart.TableViewModel
import app.chart2.BillableVsNonBillableChart
import app.chart2.BillablePercentChart
import app.chart2.BillingChartBuilder
import app.chart2.BillingEntryChartBuilder
import app.chart2.BillingGroupChartBuilder
import app.chart2.BillingGroupChart
import app.chart2.BillingTimeSeriesChart
import app.chart2.BillingTotalsCalculator
import app.chart2.BillingUnitChart
import app.chart2.DailyWorkingTimeChart
import app.chart2.GroupWorkingTimeSickRateChart
import app.chart2.GroupedInvoiceMarginChart
import app.chart2.InvoiceMarginChart
import app.chart2.MarginEntryChartBuilder
import app.chart2.MarginGroupChartBuilder
import app.chart2.OfferMarginChart
import app.chart2.OfferMarginUnitChart
import app.chart2.ProjectProgressPercentPieChart
import app.chart2.ProjectProgressPieChart
import app.chart2.UnitBillableVsNonBillableChart
import app.chart2.UnitBillablePercentChart
import app.chart2.UnitWorkingTimeChart
import app.chart2.WorkingHoursChart
import app.chart2.WorkingHoursChartBuilder
import app.chart2.WorkingTimeSickRateChart
import app.data.observable.subscribeSingle
import app.ui.ServiceLocator
import com.galtezo.troi.data.exchangemodel.ElFl
import com.galtezo.troi.data.exchangemodel.MarginType
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ReportType
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

/**
 * Holds no state besides the lazily injected repository, so one instance can serve many view
 * models. Each load call captures its own view model and listener in its callbacks.
 */
class ChartItemLoader : KoinComponent {
    /**
     * inject creates a Lazy, so the DashboardRepository is resolved on the first access of service
     * and not at construction. A Koin definition for it must exist by the time the first load
     * runs, or that first access fails.
     */
    private val serviceLazy: Lazy<DashboardRepository> = inject<DashboardRepository>();

    /**
     * Returns as soon as the request is subscribed, and results reach the view model later through
     * callbacks. WORKING_DAYS and ILLNESS_RATE take no listener, so those reports never update the
     * range. Any report type not listed falls to the empty else branch, which leaves the view
     * model untouched with no tab change or message.
     */
    fun loadChartItem(chartItemViewModel: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        when (chartItemViewModel.reportType) {
            ReportType.TURNOVER -> loadTurnover(chartItemViewModel, salesAndPurchasesListener);
            ReportType.MARGIN -> loadMargin(chartItemViewModel, salesAndPurchasesListener)
            ReportType.MARGIN_PERCENT -> loadMarginPercent(chartItemViewModel, salesAndPurchasesListener);
            ReportType.WORKING_HOURS_TOTAL -> loadWorkingHoursTotal(chartItemViewModel, salesAndPurchasesListener);
            ReportType.HOURS_REPORTED -> loadHoursReported(chartItemViewModel, salesAndPurchasesListener);
            ReportType.WB_VS_NWB -> loadWbVsNwb(chartItemViewModel, salesAndPurchasesListener);
            ReportType.WB_PERCENT -> loadWbPercent(chartItemViewModel, salesAndPurchasesListener);
            ReportType.EL_FL -> loadElFl(chartItemViewModel, salesAndPurchasesListener);
            ReportType.PROJECT_PROGRESS -> loadProjectProgress(chartItemViewModel, salesAndPurchasesListener);
            ReportType.PROJECT_PROGRESS_PERCENT -> loadProjectProgressPercent(chartItemViewModel, salesAndPurchasesListener);
            ReportType.WORKING_DAYS -> loadWorkingDays(chartItemViewModel);
            ReportType.ILLNESS_RATE -> loadIllnessRate(chartItemViewModel);
            else -> {}
        }
    }

    /**
     * Only TURNOVER has table data. Every other report type does nothing, so the table keeps
     * whatever it showed before.
     */
    fun loadTableItem(tableItemViewModel: TableViewModel) {
        // Logs at error level on every call, whatever the report type.
        Timber.e("Create table data")
        when (tableItemViewModel.reportType) {
            ReportType.TURNOVER -> loadTurnoverTable(tableItemViewModel);
            else -> {}
        }
    }

    /**
     * Chains two requests. It fetches billings, filters them by the EL/FL setting, then fetches
     * offer margins for the projects that remain, and builds the pie from both. The first tab is
     * selected right after the second request is subscribed, so on success the pie data and range
     * may arrive after the tab has already switched back.
     */
    private fun loadProjectProgress(chartItemViewModel: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = chartItemViewModel.configuration.dashboardConfiguration
        chartItemViewModel.selectSecondTab()
        service.getBillings(configuration).subscribeSingle({ e ->
            showError(chartItemViewModel, e)
        }, { billings ->
            lateinit var filteredBillings: List<Billing>;
            // EL keeps billings that are not external labour, and FL keeps only external ones. Any
            // other value, including null, keeps the full list. For example, with three billings
            // of which one is external, EL leaves two and FL leaves one.
            when (configuration.elFl) {
                ElFl.EL -> filteredBillings = billings.filter { !it.isExternalLabour };
                ElFl.FL -> filteredBillings = billings.filter { it.isExternalLabour };
                else -> filteredBillings = billings;
            }
            if (filteredBillings.isNotEmpty()) {
                // distinct makes sure each project is requested once. For example, project ids [7,
                // 7, 9] become [7, 9].
                val ids = filteredBillings.map { it.projectId }.distinct()
                service.getOfferMarginsByIds(ids).subscribeSingle({ e ->
                    showError(chartItemViewModel, e)
                }, { projectOfferMargins ->
                    chartItemViewModel.chartData.set(ProjectProgressPieChart.buildChartData(filteredBillings, projectOfferMargins))
                    // The range is computed from the filtered list, so with EL or FL set the
                    // listener sees totals of that subset only.
                    applyBillingRange(salesAndPurchasesListener, filteredBillings)
                });
            } else {
                // An empty list after filtering skips the offer-margin request, and the listener
                // range is not updated.
                chartItemViewModel.showNotEnoughData()
            }
            chartItemViewModel.selectFirstTab()
        })
    }

    /**
     * Differs from loadProjectProgress only in marking the pie as highlighted and building
     * percentages. The safe cast means isHighlighted is set only when the view model is a
     * PieChartViewModel and is otherwise skipped. The flag is set before the request, so it stays
     * set on every outcome.
     */
    private fun loadProjectProgressPercent(chartItemViewModel: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = chartItemViewModel.configuration.dashboardConfiguration
        chartItemViewModel.selectSecondTab()
        (chartItemViewModel as? PieChartViewModel)?.isHighlighted = true
        service.getBillings(configuration).subscribeSingle({ e ->
            showError(chartItemViewModel, e)
        }, { billings ->
            lateinit var filteredBillings: List<Billing>;
            when (configuration.elFl) {
                ElFl.EL -> filteredBillings = billings.filter { !it.isExternalLabour };
                ElFl.FL -> filteredBillings = billings.filter { it.isExternalLabour };
                else -> filteredBillings = billings;
            }
            if (filteredBillings.isNotEmpty()) {
                val ids = filteredBillings.map { it.projectId }.distinct()
                service.getOfferMarginsByIds(ids).subscribeSingle({ e ->
                    showError(chartItemViewModel, e)
                }, { projectOfferMargins ->
                    chartItemViewModel.chartData.set(ProjectProgressPercentPieChart.buildChartData(filteredBillings, projectOfferMargins))
                    applyBillingRange(salesAndPurchasesListener, filteredBillings)
                });
            } else {
                chartItemViewModel.showNotEnoughData()
            }
            chartItemViewModel.selectFirstTab()
        })
    }

    /**
     * Each access reads the Lazy. The first read triggers the Koin lookup, and later reads return
     * the same repository.
     */
    private val service get() = serviceLazy.value;

    /**
     * Shared error path for chart loaders. It ends the pending tab state, replaces the chart with
     * the localized no-data text, and hands the raw exception message to the parent view. If the
     * exception has no message, string concatenation produces "Request failed: null".
     */
    private fun showError(chartItemViewModel: ChartViewModel, e: Throwable) {
        chartItemViewModel.selectFirstTab()
        chartItemViewModel.setMessage(ServiceLocator.textFormatter().getString(com.troi.app.R.string.chart_no_data_text))
        chartItemViewModel.parent.showErrorMessage("Request failed: " + e.message)
    }

    /**
     * The == true comparison treats a null grouping flag as ungrouped. Grouping with a null or
     * empty unit list shows a warning and sends no request, so the tab is never switched in that
     * case. This loader takes no RangeListener.
     */
    private fun loadWorkingDays(data: ChartViewModel) {
        val configuration = data.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            if (configuration.projectUnits.isNullOrEmpty()) {
                //Warn if no team is chosen
                data.showGroupByTeamWithoutTeam()
            } else {
                data.selectSecondTab()
                // Grouped requests fetch working times per team and use the unit chart. The
                // ungrouped branch below fetches plain working times for the daily chart.
                service.getGroupWorkingTimes(configuration).subscribeSingle({ e ->
                    showError(data, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        data.chartData.set(UnitWorkingTimeChart.buildChart(v, data.configuration));
                    } else {
                        data.showNotEnoughData()
                    }
                    data.selectFirstTab()
                })
            }
        } else {
            data.selectSecondTab()
            service.getWorkingTimes(configuration).subscribeSingle({ e ->
                showError(data, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    // Runs only for a non-empty list. An empty result shows not-enough-data, and
                    // both cases then return to the first tab.
                    data.chartData.set(DailyWorkingTimeChart.buildChart(v, data.configuration));
                } else {
                    data.showNotEnoughData()
                }
                data.selectFirstTab()
            })
        }
    }

    /**
     * Same control flow as loadWorkingDays and the same two repository calls. Only the builders
     * differ, here producing sick-rate charts from the working times.
     */
    private fun loadIllnessRate(data: ChartViewModel) {
        val configuration = data.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            if (configuration.projectUnits.isNullOrEmpty()) {
                //Warn if no team is chosen
                data.showGroupByTeamWithoutTeam()
            } else {
                data.selectSecondTab()
                service.getGroupWorkingTimes(configuration).subscribeSingle({ e ->
                    showError(data, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        data.chartData.set(GroupWorkingTimeSickRateChart.buildChart(v, data.configuration));
                    } else {
                        data.showNotEnoughData()
                    }
                    data.selectFirstTab()
                })
            }
        } else {
            data.selectSecondTab()
            service.getWorkingTimes(configuration).subscribeSingle({ e ->
                showError(data, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    data.chartData.set(WorkingTimeSickRateChart.buildChart(v, data.configuration));
                } else {
                    data.showNotEnoughData()
                }
                data.selectFirstTab()
            })
        }
    }

    /**
     * Hands the whole configuration to getBillings and does no EL/FL filtering of its own, unlike
     * the project-progress loaders. The grouped and ungrouped branches fetch the same data and
     * differ only in the builder.
     */
    private fun loadElFl(chartItemViewModel: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = chartItemViewModel.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            if (configuration.projectUnits.isNullOrEmpty()) {
                //Warn if no team is chosen
                chartItemViewModel.showGroupByTeamWithoutTeam()
            } else {
                chartItemViewModel.selectSecondTab()
                service.getBillings(configuration).subscribeSingle({ e ->
                    showError(chartItemViewModel, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        chartItemViewModel.chartData.set(BillingGroupChartBuilder.buildChart(v, chartItemViewModel.configuration));
                    } else {
                        chartItemViewModel.showNotEnoughData()
                    }
                    chartItemViewModel.selectFirstTab()
                    // Runs on empty results too, so the listener always receives whatever
                    // sumTotals yields for the list returned, even when the chart shows
                    // not-enough-data.
                    applyBillingRange(salesAndPurchasesListener, v)
                })
            }
        } else {
            chartItemViewModel.selectSecondTab()
            service.getBillings(configuration).subscribeSingle({ e ->
                showError(chartItemViewModel, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    chartItemViewModel.chartData.set(BillingChartBuilder.buildChart(v, chartItemViewModel.configuration));
                } else {
                    chartItemViewModel.showNotEnoughData()
                }
                chartItemViewModel.selectFirstTab()
                applyBillingRange(salesAndPurchasesListener, v)
            })
        }
    }

    /**
     * Same shape as loadElFl. Grouped billings go to BillingGroupChart and ungrouped ones to
     * BillingEntryChartBuilder, and the range is applied on both the data and the empty path.
     */
    private fun loadHoursReported(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = data.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            if (configuration.projectUnits.isNullOrEmpty()) {
                //Warn if no team is chosen
                data.showGroupByTeamWithoutTeam()
            } else {
                data.selectSecondTab()
                service.getBillings(configuration).subscribeSingle({ e ->
                    showError(data, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        data.chartData.set(BillingGroupChart.buildChart(v, data.configuration));
                    } else {
                        data.showNotEnoughData()
                    }
                    data.selectFirstTab()
                    applyBillingRange(salesAndPurchasesListener, v)
                })
            }
        } else {
            data.selectSecondTab()
            service.getBillings(configuration).subscribeSingle({ e ->
                showError(data, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    data.chartData.set(BillingEntryChartBuilder.buildChart(v, data.configuration));
                } else {
                    data.showNotEnoughData()
                }
                data.selectFirstTab()
                applyBillingRange(salesAndPurchasesListener, v)
            })
        }
    }

    /**
     * Grouped billings are charted per unit and ungrouped ones as a time series. In both branches
     * the tab returns first and the billing totals go to the listener after it.
     */
    private fun loadTurnover(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = data.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            //Warn if no team is chosen
            if (configuration.projectUnits.isNullOrEmpty()) {
                data.showGroupByTeamWithoutTeam()
            } else {
                data.selectSecondTab()
                service.getBillings(configuration).subscribeSingle({ e ->
                    showError(data, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        data.chartData.set(BillingUnitChart.buildChart(v, data.configuration));
                    } else {
                        data.showNotEnoughData()
                    }
                    data.selectFirstTab()
                    applyBillingRange(salesAndPurchasesListener, v)
                })
            }
        } else {
            data.selectSecondTab()
            service.getBillings(configuration).subscribeSingle({ e ->
                showError(data, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    data.chartData.set(BillingTimeSeriesChart.buildChart(v, data.configuration));
                } else {
                    data.showNotEnoughData()
                }
                data.selectFirstTab()
                applyBillingRange(salesAndPurchasesListener, v)
            })
        }
    }

    /**
     * Table loading switches to the second tab while pending. Both outcomes return to the first
     * tab, so the indicator never stays on after a response.
     */
    private fun loadTurnoverTable(data: TableViewModel) {
        // Uses the summary endpoint rather than raw billings, and it never touches a
        // RangeListener.
        val configuration = data.configuration.dashboardConfiguration
        data.selectSecondTab()
        // Has no empty check: the summary always goes to toTableData. The error path does not use
        // showError, so no no-data message is set on the table.
        service.getBillingSummary(configuration).subscribeSingle({ e ->
            data.selectFirstTab()
            data.parent.showErrorMessage("Request failed: " + e.message)
        }, { v ->
            data.tableData.set(BillingTimeSeriesChart.toTableData(v));
            data.selectFirstTab()
        })
    }

    /**
     * Two choices pick the request. The marginType picks the endpoint family (invoice, calculation
     * or offer), and grouping picks the per-team endpoint or the per-period one. Every builder
     * here gets false for its flag, and loadMarginPercent repeats the same tree with true. A
     * marginType not listed, including null, does nothing at all.
     */
    private fun loadMargin(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = data.configuration.dashboardConfiguration
        // Mapping of the choices. INVOICE uses getInvoiceMargins grouped or
        // getInvoiceMarginsByPeriod otherwise. CALCULATION uses getCalculationMargins or
        // getCalculationMarginsByMonth. OFFER uses getOfferMargins or getOfferMarginsByPeriod.
        when (configuration.marginType) {
            MarginType.INVOICE -> {
                if (configuration.isGroupingByTeamEnabled == true) {
                    //Warn if no team is chosen
                    if (configuration.projectUnits.isNullOrEmpty()) {
                        data.showGroupByTeamWithoutTeam()
                    } else {
                        data.selectSecondTab()
                        service.getInvoiceMargins(configuration).subscribeSingle({ e ->
                            showError(data, e)
                        }, { v ->
                            if (v.isNotEmpty()) {
                                data.chartData.set(GroupedInvoiceMarginChart(useAverage = false).buildChart(v, data.configuration));
                            } else {
                                data.showNotEnoughData()
                            }
                            // The success path never selects the first tab itself. The second tab
                            // stays selected until the billings request in loadBillingRange
                            // completes, and that request runs even when the margin list was
                            // empty.
                            loadBillingRange(data, salesAndPurchasesListener)
                        })
                    }
                } else {
                    data.selectSecondTab()
                    service.getInvoiceMarginsByPeriod(configuration).subscribeSingle({ e ->
                        showError(data, e)
                    }, { v ->
                        if (v.isNotEmpty()) {
                            data.chartData.set(InvoiceMarginChart(useAverage = false).buildChart(v, data.configuration));
                        } else {
                            data.showNotEnoughData()
                        }
                        loadBillingRange(data, salesAndPurchasesListener)
                    })
                }
            }
            MarginType.CALCULATION -> {
                if (configuration.isGroupingByTeamEnabled == true) {
                    //Warn if no team is chosen
                    if (configuration.projectUnits.isNullOrEmpty()) {
                        data.showGroupByTeamWithoutTeam()
                    } else {
                        data.selectSecondTab()
                        service.getCalculationMargins(configuration).subscribeSingle({ e ->
                            showError(data, e)
                        }, { v ->
                            if (v.isNotEmpty()) {
                                data.chartData.set(MarginGroupChartBuilder(usePercentage = false).buildChart(v, data.configuration));
                            } else {
                                data.showNotEnoughData()
                            }
                            loadBillingRange(data, salesAndPurchasesListener)
                        })
                    }
                } else {
                    data.selectSecondTab()
                    // The ungrouped calculation endpoint is split by month, while the invoice and
                    // offer endpoints are split by period.
                    service.getCalculationMarginsByMonth(configuration).subscribeSingle({ e ->
                        showError(data, e)
                    }, { v ->
                        if (v.isNotEmpty()) {
                            data.chartData.set(MarginEntryChartBuilder(usePercentage = false).buildChart(v, data.configuration));
                        } else {
                            data.showNotEnoughData()
                        }
                        loadBillingRange(data, salesAndPurchasesListener)
                    })
                }
            }
            MarginType.OFFER -> {
                if (configuration.isGroupingByTeamEnabled == true) {
                    //Warn if no team is chosen
                    if (configuration.projectUnits.isNullOrEmpty()) {
                        data.showGroupByTeamWithoutTeam()
                    } else {
                        data.selectSecondTab()
                        service.getOfferMargins(configuration).subscribeSingle({ e ->
                            showError(data, e)
                        }, { v ->
                            if (v.isNotEmpty()) {
                                data.chartData.set(OfferMarginUnitChart(averaged = false).buildChart(v, data.configuration));
                            } else {
                                data.showNotEnoughData()
                            }
                            loadBillingRange(data, salesAndPurchasesListener)
                        })
                    }
                } else {
                    data.selectSecondTab()
                    service.getOfferMarginsByPeriod(configuration).subscribeSingle({ e ->
                        showError(data, e)
                    }, { v ->
                        if (v.isNotEmpty()) {
                            data.chartData.set(OfferMarginChart(useAverage = false).buildChart(v, data.configuration));
                        } else {
                            data.showNotEnoughData()
                        }
                        loadBillingRange(data, salesAndPurchasesListener)
                    })
                }
            }
            else -> {}
        }

    }

    /**
     * Percentage variant of loadMargin that passes isMarginPercent = true to the same builders.
     * As in loadMargin, the second tab is selected only inside branches that actually send a
     * request.
     */
    private fun loadMarginPercent(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = data.configuration.dashboardConfiguration
        // The flag names differ by builder: useAverage for the invoice and offer period charts,
        // usePercentage for the calculation builders, and averaged for OfferMarginUnitChart. Each
        // one gets true here.
        when (configuration.marginType) {
            MarginType.INVOICE -> {
                if (configuration.isGroupingByTeamEnabled == true) {
                    //Warn if no team is chosen
                    if (configuration.projectUnits.isNullOrEmpty()) {
                        data.showGroupByTeamWithoutTeam()
                    } else {
                        data.selectSecondTab()
                        service.getInvoiceMargins(configuration).subscribeSingle({ e -> showError(data, e) }, { v ->
                            if (v.isNotEmpty()) {
                                data.chartData.set(GroupedInvoiceMarginChart(useAverage = true).buildChart(v, data.configuration));
                            } else {
                                data.showNotEnoughData()
                            }
                            // As in loadMargin, the tab returns to the first one only after the
                            // chained billings request answers.
                            loadBillingRange(data, salesAndPurchasesListener)
                        })
                    }
                } else {
                    data.selectSecondTab()
                    service.getInvoiceMarginsByPeriod(configuration).subscribeSingle({ e -> showError(data, e) }, { v ->
                        if (v.isNotEmpty()) {
                            data.chartData.set(InvoiceMarginChart(useAverage = true).buildChart(v, data.configuration));
                        } else {
                            data.showNotEnoughData()
                        }
                        loadBillingRange(data, salesAndPurchasesListener)
                    })
                }
            }
            MarginType.CALCULATION -> {
                if (configuration.isGroupingByTeamEnabled == true) {
                    //Warn if no team is chosen
                    if (configuration.projectUnits.isNullOrEmpty()) {
                        data.showGroupByTeamWithoutTeam()
                    } else {
                        data.selectSecondTab()
                        service.getCalculationMargins(configuration).subscribeSingle({ e -> showError(data, e) }, { v ->
                            if (v.isNotEmpty()) {
                                data.chartData.set(MarginGroupChartBuilder(usePercentage = true).buildChart(v, data.configuration));
                            } else {
                                data.showNotEnoughData()
                            }
                            loadBillingRange(data, salesAndPurchasesListener)
                        })
                    }
                } else {
                    data.selectSecondTab()
                    service.getCalculationMarginsByMonth(configuration).subscribeSingle({ e -> showError(data, e) }, { v ->
                        if (v.isNotEmpty()) {
                            data.chartData.set(MarginEntryChartBuilder(usePercentage = true).buildChart(v, data.configuration));
                        } else {
                            data.showNotEnoughData()
                        }
                        loadBillingRange(data, salesAndPurchasesListener)
                    })
                }
            }
            MarginType.OFFER -> {
                if (configuration.isGroupingByTeamEnabled == true) {
                    //Warn if no team is chosen
                    if (configuration.projectUnits.isNullOrEmpty()) {
                        data.showGroupByTeamWithoutTeam()
                    } else {
                        data.selectSecondTab()
                        service.getOfferMargins(configuration).subscribeSingle({ e -> showError(data, e) }, { v ->
                            if (v.isNotEmpty()) {
                                data.chartData.set(OfferMarginUnitChart(averaged = true).buildChart(v, data.configuration));
                            } else {
                                data.showNotEnoughData()
                            }
                            loadBillingRange(data, salesAndPurchasesListener)
                        })
                    }
                } else {
                    data.selectSecondTab()
                    service.getOfferMarginsByPeriod(configuration).subscribeSingle({ e -> showError(data, e) }, { v ->
                        if (v.isNotEmpty()) {
                            data.chartData.set(OfferMarginChart(useAverage = true).buildChart(v, data.configuration));
                        } else {
                            data.showNotEnoughData()
                        }
                        loadBillingRange(data, salesAndPurchasesListener)
                    })
                }
            }
            else -> {}
        }
    }

    /**
     * Grouped billings use the per-unit percent chart and ungrouped ones the overall percent
     * chart. The range comes straight from the fetched billings, so only one request is sent.
     */
    private fun loadWbPercent(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = data.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            //Warn if no team is chosen
            if (configuration.projectUnits.isNullOrEmpty()) {
                data.showGroupByTeamWithoutTeam()
            } else {
                data.selectSecondTab()
                service.getBillings(configuration).subscribeSingle({ e ->
                    showError(data, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        data.chartData.set(UnitBillablePercentChart.buildChart(v, data.configuration));
                    } else {
                        data.showNotEnoughData()
                    }
                    data.selectFirstTab()
                    applyBillingRange(salesAndPurchasesListener, v)
                })
            }
        } else {
            data.selectSecondTab()
            service.getBillings(configuration).subscribeSingle({ e ->
                showError(data, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    data.chartData.set(BillablePercentChart.buildChart(v, data.configuration));
                } else {
                    data.showNotEnoughData()
                }
                data.selectFirstTab()
                applyBillingRange(salesAndPurchasesListener, v)
            })
        }
    }

    /**
     * Same flow as loadWbPercent, with charts that compare billable and non-billable values
     * instead of a percentage.
     */
    private fun loadWbVsNwb(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = data.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            //Warn if no team is chosen
            if (configuration.projectUnits.isNullOrEmpty()) {
                data.showGroupByTeamWithoutTeam()
            } else {
                data.selectSecondTab()
                service.getBillings(configuration).subscribeSingle({ e ->
                    showError(data, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        data.chartData.set(UnitBillableVsNonBillableChart.buildChart(v, data.configuration));
                    } else {
                        data.showNotEnoughData()
                    }
                    data.selectFirstTab()
                    applyBillingRange(salesAndPurchasesListener, v)
                })
            }
        } else {
            data.selectSecondTab()
            service.getBillings(configuration).subscribeSingle({ e ->
                showError(data, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    data.chartData.set(BillableVsNonBillableChart.buildChart(v, data.configuration));
                } else {
                    data.showNotEnoughData()
                }
                data.selectFirstTab()
                applyBillingRange(salesAndPurchasesListener, v)
            })
        }
    }

    /**
     * Charts come from working times, but the range needs billings, so a second request is chained
     * through loadBillingRange. The highlight is set only after the team check passes, so the
     * warning path leaves isHighlighted as it was.
     */
    private fun loadWorkingHoursTotal(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        val configuration = data.configuration.dashboardConfiguration
        if (configuration.isGroupingByTeamEnabled == true) {
            //Warn if no team is chosen
            if (configuration.projectUnits.isNullOrEmpty()) {
                data.showGroupByTeamWithoutTeam()
            } else {
                data.selectSecondTab()
                (data as? PieChartViewModel)?.isHighlighted = true
                service.getGroupWorkingTimes(configuration).subscribeSingle({ e ->
                    showError(data, e)
                }, { v ->
                    if (v.isNotEmpty()) {
                        data.chartData.set(WorkingHoursChartBuilder.buildChart(v, data.configuration));
                    } else {
                        data.showNotEnoughData()
                    }
                    // Runs on the empty path too. On that path it may call showNotEnoughData a
                    // second time if the billings are empty as well.
                    loadBillingRange(data, salesAndPurchasesListener)
                })
            }
        } else {
            data.selectSecondTab()
            (data as? PieChartViewModel)?.isHighlighted = true
            service.getWorkingTimes(configuration).subscribeSingle({ e ->
                showError(data, e)
            }, { v ->
                if (v.isNotEmpty()) {
                    data.chartData.set(WorkingHoursChart.buildChart(v, data.configuration));
                } else {
                    data.showNotEnoughData()
                }
                loadBillingRange(data, salesAndPurchasesListener)
            })
        }
    }

    /**
     * Reports the lower bound as cumulative costs and the upper bound as turnover. It relies on
     * sumTotals returning the sales total first and the purchase total second.
     */
    private fun applyBillingRange(
        salesAndPurchasesListener: RangeListener,
        v: List<Billing>
    ) {
        // For example, if sumTotals returns (1200.0, 800.0), the listener gets 800.0 as the lower
        // bound and 1200.0 as the upper bound.
        val (turnover, cumulativeCosts) = BillingTotalsCalculator.sumTotals(v)

        // The lower bound is always reported before the upper bound, and both are reported on
        // every call.
        salesAndPurchasesListener.onLowerBound(cumulativeCosts)
        salesAndPurchasesListener.onUpperBound(turnover)
    }

    // Loads the billings of the chart's configuration to update the range of the listener
    private fun loadBillingRange(data: ChartViewModel, salesAndPurchasesListener: RangeListener) {
        // The error path does not use showError, so a chart that was already built stays and only
        // the first tab and the parent message change.
        service.getBillings(data.configuration.dashboardConfiguration).subscribeSingle({ e ->
            data.selectFirstTab()
            data.parent.showErrorMessage("Request failed: " + e.message)
        }, { billings ->
            if (billings.isNotEmpty()) {
                applyBillingRange(salesAndPurchasesListener, billings)
            } else {
                // Called whenever no billings come back, even if the preceding margin or
                // working-time request had just set chart data.
                data.showNotEnoughData()
            }
            // For the margin and working-hours loaders, this is the only place the pending
            // second-tab state ends on success.
            data.selectFirstTab()
        })
    }


}
