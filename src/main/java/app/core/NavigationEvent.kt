/*
 * An Event carrying one Navigation, exposed as the read-only navigation property.
 */
package app.core

import app.navigation.Navigation
import ui.livedata.Event

class NavigationEvent(val navigation: Navigation) : Event()
