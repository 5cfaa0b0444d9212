/*
 * Declares DashboardItem as a plain subclass of Event without members.
 */
package app.dashboard

import ui.livedata.Event

class DashboardItem : Event()
