/*
 * Reaches Android's dalvik.system.CloseGuard through reflection, so the code runs whether or not
 * that class exists. create looks up get, open and warnIfOpen once. If any lookup fails, all three
 * are null. open returns a guard instance that must later be passed to warnIfOpen. Every
 * reflective failure is swallowed, so callers get null or false instead of an exception.
 */
package logging

import java.lang.reflect.Method

class CloseGuardReflector(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {
    companion object {
        fun create(): CloseGuardReflector {
            var getMethod: Method? = null
            var openMethod: Method? = null
            var warnIfOpenMethod: Method? = null
            try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                getMethod = closeGuardClass.getMethod("get")
                openMethod = closeGuardClass.getMethod("open", String::class.java)
                warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
            } catch (e: Exception) {
                // Clearing all three keeps the lookup all-or-nothing, so a partial match never
                // leaves getMethod set while a later method is missing.
                getMethod = null
                openMethod = null
                warnIfOpenMethod = null
            }
            return CloseGuardReflector(getMethod = getMethod, openMethod = openMethod, warnIfOpenMethod = warnIfOpenMethod)
        }
    }

    /**
     * Returns the guard created by get after marking it open with closer, or null when CloseGuard
     * is unavailable or any call throws.
     */
    fun open(closer: String): Any? {
        try {
            if (null != getMethod) {
                val closeGuardInstance = getMethod.invoke(null)
                openMethod!!.invoke(closeGuardInstance, closer)
                return closeGuardInstance
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * Returns true only when the guard is non-null and warnIfOpen ran without throwing; a null
     * guard, as open returns off Android, gives false.
     */
    fun warnIfOpen(closeGuardInstance: Any?): Boolean {
        var reported = false
        try {
            if (null != closeGuardInstance) {
                warnIfOpenMethod!!.invoke(closeGuardInstance)
                reported = true
            }
        } catch (ignored: Exception) {
        }
        return reported
    }
}
