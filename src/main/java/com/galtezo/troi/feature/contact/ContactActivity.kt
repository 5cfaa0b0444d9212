/*
 * Hosts the contact screens in one activity. Koin supplies a Navigator scoped to this activity,
 * and that navigator places fragments into the fragment container. The navigator is attached on
 * resume and detached on pause, so it holds the activity only while the activity is resumed.
 */
package com.galtezo.troi.feature.contact

import android.os.Bundle
import app.viewmodel.BaseActivity
import com.troi.app.R
import contact.ContactViewModel
import app.ui.binding.CoordinatorFrameBinding
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.core.ScreenRegistry

class ContactActivity : BaseActivity<CoordinatorFrameBinding, ContactViewModel>() {
    override val layoutId = R.layout.activity_contact
    override val viewModelProvider: () -> ContactViewModel = { ContactViewModel() }

    // Navigator instance scoped to this activity by its simple class name
    override val navigator: Navigator by inject(named(ContactActivity::class.java.simpleName))

    override fun onPause() {
        super.onPause()
        navigator.detach(this)
    }

    override fun onResume() {
        super.onResume()
        navigator.attach(this, R.id.fragment_container)
    }

    override fun onBindingCreated(binding: CoordinatorFrameBinding, savedInstanceState: Bundle?) {
        // Navigates only on a fresh start, because after recreation the restored fragments are
        // already present and navigating again would add a second contacts screen.
        if (savedInstanceState == null) navigator.navigate(FragmentNavigation(ScreenRegistry.contactsScreen))
    }
}
