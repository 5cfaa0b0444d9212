package receipts

import app.viewmodel.FragmentViewModel

/**
 * View model of ReceiptsActivity, whose layout holds only the container of the receipts screens.
 */
class MenuViewModel : FragmentViewModel()
