package app.expiry

import rb.f_2

object FreshnessChecker {

    /**
     * For example, if f_2.i0().H() gives 1000 and the expiry is 300, 700 counts as fresh and 699
     * does not. A value of -1 always counts as fresh.
     */
    fun isFresh(lastUpdated: Long, softExpiryInSeconds: Int): Boolean {
        if (lastUpdated == -1L) return true
        val expired = lastUpdated < f_2.i0().H() - softExpiryInSeconds
        return expired.not()
    }
}
