/*
 * A payload-free Event singleton, so every use shares one instance.
 */
package app.core

import ui.livedata.Event

object CloseDrawerEvent : Event()
