/*
 * Registers the app's Koin singletons: one unqualified NavigationService, one FragmentNavigator
 * per feature activity and one ObjectBox BoxStore. provideModule passes ModuleDefinition to Koin's
 * module builder, which invokes it with the new Module, and defineModules then declares every bean
 * directly with declareDefinition. Each factory lambda ignores its scope and parameters and runs
 * only when the bean is first resolved, so nothing is built while the module is assembled.
 */
package app.core

import app.data.ObjectBox
import app.di3.app
import app.navigation.FragmentNavigator
import app.navigation.NavigationService
import app.navigation.Navigator
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.galtezo.troi.feature.contact.ContactActivity
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.galtezo.troi.feature.main.MainActivity
import com.galtezo.troi.feature.receipts.ReceiptsActivity
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import io.objectbox.BoxStore

/**
 * DI definitions of the app.
 */
object DiModule {

    fun provideModule(): Module = module(moduleDeclaration = ModuleDefinition)

    /**
     * Implements the module-declaration function type as an object, so provideModule can pass it
     * where Koin expects a Module receiver lambda.
     */
    object ModuleDefinition : (Module) -> Unit {

        private fun defineModules(registry: Module) {

            // Shared by all seven definitions, so each bean is created once per Koin container and
            // reused on every later lookup.
            val kind = Kind.Single
            val singleNavigation: (Scope, DefinitionParameters) -> NavigationService = { _, _ ->
                NavigationService()
            }
            registry.declareDefinition(BeanDefinition<NavigationService>(null, null, NavigationService::class).apply {
                definition = singleNavigation
                this.kind = kind
            }, Options(false, false))

            val singleMain: (Scope, DefinitionParameters) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            // The qualifier is the activity's simple class name, such as named("MainActivity"), so
            // lookups must use the same string, and renaming the activity changes the key. The
            // five Navigator beans differ only by qualifier; each holds its own FragmentNavigator
            // instance.
            registry.declareDefinition(BeanDefinition<Navigator>(named(MainActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleMain
                // Options(false, false) leaves eager creation at start and overriding of an
                // existing definition both off, like every other declaration here.
                this.kind = kind
            }, Options(false, false))

            val singleDashboard: (Scope, DefinitionParameters) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.declareDefinition(BeanDefinition<Navigator>(named(DashboardActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleDashboard
                this.kind = kind
            }, Options(false, false))

            val singleTimeTracking: (Scope, DefinitionParameters) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.declareDefinition(BeanDefinition<Navigator>(named(TimeTrackingActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleTimeTracking
                this.kind = kind
            }, Options(false, false))

            val singleReceipts: (Scope, DefinitionParameters) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.declareDefinition(BeanDefinition<Navigator>(named(ReceiptsActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleReceipts
                this.kind = kind
            }, Options(false, false))

            val singleContact: (Scope, DefinitionParameters) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.declareDefinition(BeanDefinition<Navigator>(named(ContactActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleContact
                this.kind = kind
            }, Options(false, false))

            // app() is called only when the BoxStore is first resolved, so the application context
            // must be available by then rather than at module setup.
            val singleBoxStore: (Scope, DefinitionParameters) -> BoxStore = { _, _ ->
                ObjectBox.builder().androidContext(app()).build()
            }
            registry.declareDefinition(BeanDefinition<BoxStore>(null, null, BoxStore::class).apply {
                definition = singleBoxStore
                this.kind = kind
            }, Options(false, false))

        }

        // Makes the object callable as (Module) -> Unit; all the work happens in
        // defineModules.
        override operator fun invoke(registry: Module) = defineModules(registry)
    }

}
