package presets

import app.menu.ShowAllToggle

/**
 * What the rows of the dashboard configuration report back: a picked entry, or the show-all toggle.
 */
interface ConfigurationCallbacks : ShowAllToggle {
    fun onItemSelected(item: Any?)
}
