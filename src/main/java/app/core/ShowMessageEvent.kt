/*
 * An Event wrapping one Message, held in the read-only message property.
 */
package app.core

import app.message.Message
import ui.livedata.Event

class ShowMessageEvent(val message: Message) : Event()
