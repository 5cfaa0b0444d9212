/*
 * Holds a lazyOperation holder for each UI resource helper and hands out that holder's value, so
 * every route to one helper reads the same holder. Each helper has a function, and all but the
 * dimension helper also have a property; res() is a second function for the dimension helper.
 */
package app.ui

import app.data.observable.lazyOperation

object ServiceLocator {
    fun textFormatter(): TextFormatter =
        textFormatterLazy.value

    /**
     * Returns the color helper; integer resource values come from integerResources().
     */
    fun intResources(): ColorCompat =
        intResourcesLazy.value

    fun dimensionResources(): DimensionResources =
        dimensionResourcesLazy.value

    fun integerResources(): IntegerResources =
        integerResourcesLazy.value

    fun typefaceCache(): TypefaceCache =
        typefaceCacheLazy.value

    /**
     * The dimension helper, under the name some callers use.
     */
    fun res(): DimensionResources =
        dimensionResourcesLazy.value

    // The same helpers for callers that read them as properties
    val textFormatter: TextFormatter
        get() = textFormatterLazy.value

    val intResources: ColorCompat
        get() = intResourcesLazy.value

    val integerResources: IntegerResources
        get() = integerResourcesLazy.value

    val typefaceCache: TypefaceCache
        get() = typefaceCacheLazy.value

    // Helpers
    private val textFormatterLazy = lazyOperation { TextFormatter() }
    private val intResourcesLazy = lazyOperation { ColorCompat() }
    private val dimensionResourcesLazy = lazyOperation { DimensionResources() }
    private val integerResourcesLazy = lazyOperation { IntegerResources() }
    private val typefaceCacheLazy = lazyOperation { TypefaceCache() }
}
