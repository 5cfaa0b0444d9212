/*
 * Event carrying a menu position; as a data class it compares by value.
 */
package app.core

import ui.livedata.Event

data class MenuSelectionEvent(val position: Int) : Event()
