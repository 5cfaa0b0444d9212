package app.decoration

/**
 * Single-method interface, so a lambda can be passed as the listener.
 */
fun interface ToggleListener {
    
    /** invoked when toggled */
    fun onToggle(checked: Boolean)
}
