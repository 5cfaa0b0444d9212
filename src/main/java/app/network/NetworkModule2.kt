/*
 * Builds a Koin module that registers one lazily created singleton per repository or service
 * interface, each taking its dependencies from other definitions through get(). The useStub flag
 * affects only the check-in service, choosing between a stub and the time-tracking implementation;
 * every other binding is the same in both modes. Classes that inject these interfaces, such as the
 * interceptor, need this module loaded before they resolve them.
 */
package app.network

import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.BillingHourRepositoryImpl
import app.dashboard.chart.CalculationPositionRepository
import app.dashboard.chart.CheckInService
import app.dashboard.chart.ChartDataSource
import app.dashboard.chart.ChartItemLoader
import app.dashboard.chart.ContactRepository
import app.dashboard.chart.ContactRepositoryImpl
import app.dashboard.chart.DashboardPresetRepository
import app.dashboard.chart.DashboardRepository
import app.dashboard.chart.ReceiptRepository
import app.dashboard.chart.ReceiptRepositoryImpl
import app.dashboard.chart.SettingsRepository
import app.dashboard.chart.SettingsRepositoryImpl
import app.dashboard.chart.StopwatchRepository
import app.dashboard.chart.TimeTrackingRepository
import app.dashboard.chart.TroiApi
import app.stub.StubCheckInService
import org.koin.dsl.module

object RepositoryModule {

  /**
   * Koin module providing the repositories as singletons.
   *
   * @param useStub When true, uses the stub check-in service.
   */
  fun NetworkModule(useStub: Boolean) = module {

    single<ChartItemLoader> { ChartItemLoader() }

    // Bound under the interface, so anything injecting CheckInService receives whichever
    // implementation useStub selected when the module was built.
    single<CheckInService> {
      if (useStub) StubCheckInService()
      else TimeTrackingRepository(get(), get())
    }

    single<TroiApi> { CalculationPositionRepository(get()) }

    single<DashboardPresetRepository> { DashboardPresetRepository(get(), get()) }

    single<StopwatchRepository> { StopwatchRepository(get()) }

    single<BillingHourRepository> { BillingHourRepositoryImpl(get()) }

    single<DashboardRepository> { ChartDataSource(get()) }

    single<ReceiptRepository> { ReceiptRepositoryImpl(get()) }

    single<ContactRepository> { ContactRepositoryImpl(get()) }

    single<SettingsRepository> { SettingsRepositoryImpl(get()) }
  }
}
