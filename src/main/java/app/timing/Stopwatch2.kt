package app.timing

/**
 * Wrap code with Stopwatch2.measure in order to get information about how long it takes
 */
object Stopwatch2 {

    @JvmStatic
    inline fun <T> measure(code: () -> T): Pair<T, Double> {
        val startTime = System.nanoTime()
        val value = code.invoke()
        // Elapsed time is returned in milliseconds as a Double, so 2_500_000 ns gives 2.5.
        return value to ((System.nanoTime() - startTime) / 1_000_000.0)
    }

    @JvmStatic
    inline fun measureDuration(code: () -> Unit): Double {
        // Same timing as measure, for code whose result is not needed.
        val startTime = System.nanoTime()
        code.invoke()
        return ((System.nanoTime() - startTime) / 1_000_000.0)
    }
}
