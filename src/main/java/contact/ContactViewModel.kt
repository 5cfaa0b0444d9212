package contact

import app.viewmodel.FragmentViewModel

/**
 * View model of ContactActivity. The activity only hosts the contact screens, so it adds nothing
 * to FragmentViewModel.
 */
class ContactViewModel : FragmentViewModel()
