package app.ui

/**
 * Short forms of the ServiceLocator helpers, read as properties or called as functions.
 */
val textFormatter: TextFormatter
    get() = ServiceLocator.textFormatter()

fun textFormatter(): TextFormatter = ServiceLocator.textFormatter()

val intResources: ColorCompat
    get() = ServiceLocator.intResources()

fun intResources(): ColorCompat = ServiceLocator.intResources()

val typefaceCache: TypefaceCache
    get() = ServiceLocator.typefaceCache()
