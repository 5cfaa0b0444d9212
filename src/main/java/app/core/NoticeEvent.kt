/*
 * Stateless singleton event with no payload; every use shares one instance.
 */
package app.core

import ui.livedata.Event

object NoticeEvent : Event()
