/*
 * Collects bean definitions from item definition registries and keeps scopes by id, both in
 * concurrent maps. loadModules walks each module's itemSettings and stores each entry under the
 * string form of its key. A key seen again keeps its first BeanDefinition and only merges in the
 * later entry's secondary types. register stores the context's root scope under its id, and
 * allDefinitions exposes the stored definitions.
 */
package app.di2

import app.definition.DefinitionEntry
import app.di.KoinContext
import app.melvotec.DefinitionRegistry as ItemDefinitionRegistry
import app.scope.BeanDefinition
import app.scope.Scope
import java.util.concurrent.ConcurrentHashMap

internal class DefinitionRegistry {

    private val definitions: MutableMap<String, BeanDefinition> = ConcurrentHashMap()

    private val scopes: MutableMap<String, Scope> = ConcurrentHashMap()

    // An already known key only gains the entry's secondary types.
    private fun addDefinition(entry: DefinitionEntry) {
        val definition = definitions[entry.key.toString()]
        if (definition == null) {
            definitions[entry.key.toString()] = entry.beanDefinition
        } else {
            // This changes the stored definition in place, and the later entry's own
            // beanDefinition is dropped.
            definition.secondaryTypes.addAll(entry.secondaryTypes)
        }
    }

    private fun addModuleDefinitions(module: ItemDefinitionRegistry) {
        for (definition in module.itemSettings) {
            addDefinition(definition)
        }
    }

    private fun addScope(scope: Scope) {
        // A scope with an id already present replaces the earlier one.
        scopes[scope.id] = scope
    }

    fun loadModules(modules: Iterable<ItemDefinitionRegistry>) {
        for (module in modules) {
            addModuleDefinitions(module)
        }
    }

    fun register(koin: KoinContext) {
        addScope(koin.rootScope)
    }

    val allDefinitions: Collection<BeanDefinition>
        get() = definitions.values
}
