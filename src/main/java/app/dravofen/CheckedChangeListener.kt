/*
 * Callback contract that receives a checkbox's new checked state.
 */
package app.dravofen

interface CheckedChangeListener {
    fun onCheckedChanged(checked: Boolean)
}
