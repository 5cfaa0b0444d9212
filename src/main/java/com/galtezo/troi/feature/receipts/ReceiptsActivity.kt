/*
 * Hosts the receipts flow. On a fresh start it opens the receipts fragment named in
 * ScreenRegistry. It binds its own qualified Navigator to the fragment container in onResume and
 * unbinds it in onPause, the same way as MainActivity.
 */
package com.galtezo.troi.feature.receipts

import android.os.Bundle
import app.ui.binding.CoordinatorFrameBinding2
import com.troi.app.R
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import receipts.MenuViewModel
import app.core.ScreenRegistry
import app.viewmodel.BaseActivity

class ReceiptsActivity : BaseActivity<CoordinatorFrameBinding2, MenuViewModel>() {

    override val navigator: Navigator by inject(named(ReceiptsActivity::class.java.simpleName))

    override val layoutId = R.layout.activity_receipts
    override val viewModelProvider: () -> MenuViewModel = {
        MenuViewModel()
    }

    override fun onPause() {
        super.onPause()
        navigator.detach(this)
    }

    override fun onResume() {
        super.onResume()
        navigator.attach(this, R.id.fragment_container)
    }

    override fun onBindingCreated(binding: CoordinatorFrameBinding2, savedInstanceState: Bundle?) {

        // Skipped when a saved bundle is present, so a recreated activity does not navigate to the
        // receipts screen a second time.
        if (savedInstanceState == null) {
            navigator.navigate(FragmentNavigation(fragmentClass = ScreenRegistry.receiptsScreen))
        }
    }
}
