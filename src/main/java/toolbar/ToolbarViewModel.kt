package toolbar

import app.viewmodel.FragmentViewModel

/**
 * View model of MainActivity, whose layout holds only the container of its screens.
 */
class ToolbarViewModel : FragmentViewModel()
