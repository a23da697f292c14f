package com.branelor.app.z_base

import app.common.ui.base.BaseFragment
import app.ui.binding2.BasePlaceholderBinding
import com.branelor.re1valley.R

class EmptyFragment : BaseFragment<BasePlaceholderBinding>() {


    /**
     * Adds nothing to super.Q(); the layout comes from empty_fragment, and no views or observers
     * are set up.
     */
    override fun Q() {
        super.Q()
    }

    override fun setupViews() {}

    override fun setupObservers() {}

    override val layoutResId: Int
        get() = R.layout.empty_fragment

}
