package app.core

import app.common.app
import app.data.ObjectBox
import app.declaration.module
import app.definition.DefinitionKind
import app.definition.ItemDefinition
import app.definition.ItemOptions
import app.melvotec.DefinitionRegistry
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import app.qualifier.qualifierOf
import app.scope.Scope
import app.service.NavigationService
import app.util.ValueBag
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

    /**
     * Builds a registry by applying ModuleDefinition to it.
     */
    fun provideModule(): DefinitionRegistry = module(definition = ModuleDefinition)

    /**
     * A function type, so the object itself can be passed as the module definition.
     */
    object ModuleDefinition : (DefinitionRegistry) -> Unit {

        private fun defineModules(registry: DefinitionRegistry) {

            // This one kind value is used by every definition below, so changing it changes them
            // all.
            val kind = DefinitionKind.Single
            // Both lambda parameters are ignored, since the service needs no scope or arguments.
            val singleNavigation: (Scope, ValueBag) -> NavigationService = { _, _ ->
                NavigationService()
            }
            // A null first argument means no qualifier, so this is looked up by type alone.
            registry.addDefinition(ItemDefinition(null, null, NavigationService::class).apply {
                definition = singleNavigation
                this.kind = kind
            }, ItemOptions(false, false))

            val singleMain: (Scope, ValueBag) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            // Each activity gets its own Navigator, keyed by a qualifier from the activity's
            // simple class name. Renaming an activity changes its key, and two activities with the
            // same simple name would share one.
            registry.addDefinition(ItemDefinition(qualifierOf(MainActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleMain
                this.kind = kind
            }, ItemOptions(false, false))

            val singleDashboard: (Scope, ValueBag) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.addDefinition(ItemDefinition(qualifierOf(DashboardActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleDashboard
                this.kind = kind
            }, ItemOptions(false, false))

            val singleTimeTracking: (Scope, ValueBag) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.addDefinition(ItemDefinition(qualifierOf(TimeTrackingActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleTimeTracking
                this.kind = kind
            }, ItemOptions(false, false))

            val singleReceipts: (Scope, ValueBag) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.addDefinition(ItemDefinition(qualifierOf(ReceiptsActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleReceipts
                this.kind = kind
            }, ItemOptions(false, false))

            val singleContact: (Scope, ValueBag) -> Navigator = { _, _ ->
                FragmentNavigator()
            }
            registry.addDefinition(ItemDefinition(qualifierOf(ContactActivity::class.java.simpleName), null, Navigator::class).apply {
                definition = singleContact
                this.kind = kind
            }, ItemOptions(false, false))

            // The lambda runs only when invoked, not at registration, and builds the store from
            // the context that app() returns.
            val singleBoxStore: (Scope, ValueBag) -> BoxStore = { _, _ ->
                ObjectBox.builder().androidContext(app()).build()
            }
            registry.addDefinition(ItemDefinition(null, null, BoxStore::class).apply {
                definition = singleBoxStore
                this.kind = kind
            }, ItemOptions(false, false))

        }

        // Makes the object callable as (DefinitionRegistry) -> Unit; all the work happens in
        // defineModules.
        override operator fun invoke(registry: DefinitionRegistry) = defineModules(registry)
    }

}
