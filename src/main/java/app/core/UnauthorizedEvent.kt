/*
 * Event singleton without fields, so every reference is the same instance.
 */
package app.core

import ui.livedata.Event

object UnauthorizedEvent : Event()
