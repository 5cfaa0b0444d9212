/*
 * Singleton Event with no payload; all references point to one object.
 */
package app.core

import ui.livedata.Event

object DefaultEvent : Event()
