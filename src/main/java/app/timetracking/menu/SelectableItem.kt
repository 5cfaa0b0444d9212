/*
 * Marks menu rows whose highlight state the view model can clear or set.
 */
package app.timetracking.menu

import androidx.databinding.ObservableBoolean

interface SelectableItem {
    val selected: ObservableBoolean
}
