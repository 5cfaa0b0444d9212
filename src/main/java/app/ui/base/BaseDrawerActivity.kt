/*
 * Provides a base activity for screens with a start-edge navigation drawer and a toolbar. onCreate
 * finds the toolbar and optional wrapper and installs the toolbar as the support action bar, which
 * the later toolbar methods depend on. applyToolbarConfig, the ToolbarConfigListener hook, then
 * sets the title, visibility, drawer lock, options menu and navigation icon from a ToolbarConfig.
 * The chosen menu resource is kept in menuResId and inflated in onCreateOptionsMenu after
 * invalidation. CloseDrawerEvent is handled here, and opening or closing the drawer shows or hides
 * the view model's progress.
 */
package app.ui.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import app.common.NavigationAction
import app.common.ToolbarConfig
import app.core.CloseDrawerEvent
import app.viewmodel.BaseActivity
import app.viewmodel.FragmentViewModel
import app.ui2.setVisibilityOrHide
import com.troi.app.R
import ui.livedata.Event

abstract class BaseDrawerActivity<B : ViewDataBinding, M : FragmentViewModel> : BaseActivity<B, M>(), ToolbarConfigListener {

    /**
     * Must name a Toolbar in the layout, or the non-null assertion in onCreate throws.
     */
    open val toolbarId: Int = R.id.toolbar
    /**
     * When null or not found, visibility changes apply to the toolbar itself instead of a wrapper.
     */
    open val toolbarWrapperId: Int? = R.id.toolbarWrapper

    protected lateinit var toolbar: Toolbar

    private var toolbarContainer: ViewGroup? = null

    /**
     * Zero means no menu; onCreateOptionsMenu then clears the menu instead of inflating.
     */
    private var menuResId = 0

    abstract fun getDrawerLayout(): DrawerLayout

    override fun getSupportActionBar(): ActionBar {
        // Throws if called before onCreate has run setSupportActionBar, so every navigation-icon
        // method needs onCreate first.
        return super.getSupportActionBar() ?: throw AssertionError("ToolbarActivity should have set a toolbar using setSupportActionBar()")
    }

    private fun hideUpButton() {
        supportActionBar.setDisplayHomeAsUpEnabled(false)
    }

    private fun setNavigationIcon(resourceId: Int) {
        // Both the BACK and the CLOSE icons route clicks to onBackPressed; they differ only in the
        // drawable.
        setNavigationAction(resourceId, View.OnClickListener { onNavigationBack(it) })
    }

    private fun onNavigationBack(view: View) {
        onBackPressed()
    }

    private fun setNavigationAction(resourceId: Int, listener: View.OnClickListener) {
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(resourceId)
        toolbar.setNavigationOnClickListener(listener)
    }

    private fun onMenuClicked(view: View) {
        toggleDrawer()
    }

    fun closeDrawer() {
        getDrawerLayout().closeDrawer(GravityCompat.START)
    }

    fun toggleDrawer() {
        if (getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            getDrawerLayout().closeDrawer(GravityCompat.START)
        } else {
            getDrawerLayout().openDrawer(GravityCompat.START)
        }
    }

    override fun handleAction(action: Event) {
        if(action == CloseDrawerEvent) {
            closeDrawer()
        } else {
            super.handleAction(action)
        }
    }

    override fun applyToolbarConfig(toolbarConfig: ToolbarConfig) {
        toolbar.title = toolbarConfig.title
        setVisibilityOrHide(toolbarContainer ?: toolbar, toolbarConfig.isVisible)
        // The flag is inverted because setDrawerLocked takes "enabled": isDrawerLocked true passes
        // false, which selects LOCK_MODE_LOCKED_CLOSED.
        setDrawerLocked(!toolbarConfig.isDrawerLocked)
        // The options menu is invalidated only when the resource changes, so repeated identical
        // configs do not rebuild it.
        if (toolbarConfig.menuResId != menuResId) {
            menuResId = toolbarConfig.menuResId
            invalidateOptionsMenu()
        }

        when (toolbarConfig.navigationAction) {
            NavigationAction.MENU -> setNavigationAction(R.drawable.ic_title_bar_menu, View.OnClickListener { onMenuClicked(it) })
            NavigationAction.BACK -> setNavigationIcon(R.drawable.ic_title_bar_back)
            // NONE only disables home-as-up and leaves the previously set icon and listener on the
            // toolbar.
            NavigationAction.NONE -> hideUpButton()
            NavigationAction.CLOSE -> setNavigationIcon(R.drawable.ic_title_bar_close)
        }
    }

    fun setDrawerLocked(enabled: Boolean) {
        getDrawerLayout().setDrawerLockMode(if (!enabled) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar lateinit is assigned here, so toolbar-dependent calls before onCreate would
        // fail.
        toolbar = findViewById<Toolbar>(toolbarId)!!

        toolbarWrapperId?.let {
            toolbarContainer = findViewById(it)
        }

        setSupportActionBar(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menuResId != 0) {
            menuInflater.inflate(menuResId, menu)
        } else {
            // With no menu resource, the items from an earlier inflation are removed.
            menu?.clear()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The screen shown in the fragment container sees the selection (the drawer's menu
        // fragment is attached before it); the activity still handles it afterwards.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Registered after onCreate completes; opening the drawer shows progress on the view model
        // and closing hides it, while sliding and state changes are ignored.
        getDrawerLayout().addDrawerListener(object : DrawerLayout.DrawerListener {

            override fun onDrawerOpened(drawerView: View) {
                viewModel.showProgress()
            }

            override fun onDrawerClosed(drawerView: View) {
                viewModel.hideProgress()
            }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

}
