package app.ui

import app.data.observable.lazyOperation

object ServiceLocator {
    /**
     * Each accessor returns the value of its lazyOperation holder declared below.
     */
    fun textFormatter(): TextFormatter =
        textFormatterLazy.value

    /**
     * Returns ColorCompat despite the name; integer resources come from integerResources().
     */
    fun intResources(): ColorCompat =
        intResourcesLazy.value

    fun dimensionResources(): DimensionResources =
        dimensionResourcesLazy.value

    fun integerResources(): IntegerResources =
        integerResourcesLazy.value

    fun typefaceCache(): TypefaceCache =
        typefaceCacheLazy.value

    private val resourceAccessorLazy = lazyOperation { ResourceAccessor() }
    private val resourceReaderLazy = lazyOperation { ResourceReader() }
    private val resourceLookupLazy = lazyOperation { ResourceLookup() }
    // Helpers
    private val textFormatterLazy = lazyOperation { TextFormatter() }
    private val intResourcesLazy = lazyOperation { ColorCompat() }
    private val dimensionResourcesLazy = lazyOperation { DimensionResources() }
    private val integerResourcesLazy = lazyOperation { IntegerResources() }
    private val typefaceCacheLazy = lazyOperation { TypefaceCache() }
}
