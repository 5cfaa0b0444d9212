/*
 * Stateless Event singleton; as an object it holds no data at all.
 */
package app.core

import ui.livedata.Event

object OpenTimeTrackingEvent : Event()
