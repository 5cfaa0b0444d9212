/*
 * Holds a definition registry, a property registry and a root scope; closing the context closes
 * that root scope.
 */
package app.di

import app.di2.ConcurrentRegistry
import app.di2.DefinitionRegistry
import app.scope.Scope

class KoinContext {
    internal val instanceRegistry = DefinitionRegistry()

    private val propertyRegistry = ConcurrentRegistry()

    val rootScope : Scope = Scope("-Root-", true, this)

    fun close(){
        rootScope.close()
    }
}
