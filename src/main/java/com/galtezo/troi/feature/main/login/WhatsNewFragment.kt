/*
 * Declares the what's-new pager screen by giving BaseFragment only its layout and a fresh
 * PageViewModel.
 */
package com.galtezo.troi.feature.main.login

import app.ui.binding.PagerBinding
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import form.PageViewModel

class WhatsNewFragment : BaseFragment<PagerBinding, PageViewModel>() {
    override val layoutId = R.layout.fragment_whats_new
    override val viewModelProvider: () -> PageViewModel = { PageViewModel() }
}
