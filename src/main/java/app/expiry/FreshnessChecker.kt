package app.expiry

import org.threeten.bp.LocalDate

object FreshnessChecker {

    /**
     * For example, if LocalDate.now().toEpochDay() gives 1000 and the expiry is 300, 700 counts as fresh and 699
     * does not. A value of -1 always counts as fresh.
     */
    fun isFresh(lastUpdated: Long, softExpiryInSeconds: Int): Boolean {
        if (lastUpdated == -1L) return true
        val expired = lastUpdated < LocalDate.now().toEpochDay() - softExpiryInSeconds
        return expired.not()
    }
}
