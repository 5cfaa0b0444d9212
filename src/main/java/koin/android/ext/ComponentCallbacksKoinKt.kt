/*
 * Returns the component's own Koin when it implements KoinComponent, otherwise the global Koin
 * instance.
 */
package koin.android.ext

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext

fun ComponentCallbacks.getKoin(): Koin =
    if (this is KoinComponent) getKoin() else GlobalContext.get().koin
