/*
 * Collects item definitions in the order they are added, first setting each one's enabled and
 * visible flags from its options combined with the registry defaults.
 */
package app.melvotec

import app.definitions.ItemDefinition
import app.definitions.ItemOptions
import app.entries.DefinitionEntry

internal class DefinitionRegistry(
    private val defaultEnabled: Boolean,
    private val defaultVisible: Boolean,
) {
    val definitions: ArrayList<ItemDefinition<*>> = ArrayList()
    val itemSettings: ArrayList<DefinitionEntry> = ArrayList()

    private fun applyOptions(
        definition: ItemDefinition<*>,
        options: ItemOptions,
    ) {
        // Each flag is an OR: a true default forces it on, and a false default leaves the option's
        // own value.
        definition.options().setEnabled(options.isEnabled() || defaultEnabled)
        definition.options().setVisible(options.isVisible() || defaultVisible)
    }

    fun <T> addDefinition(
        definition: ItemDefinition<T>,
        options: ItemOptions,
    ) {
        applyOptions(definition, options)
        definitions += definition
    }
}
