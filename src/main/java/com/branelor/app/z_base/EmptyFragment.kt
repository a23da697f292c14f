package com.branelor.app.z_base

import com.branelor.app.common.ui.base.BaseFragment2
import app.ui.binding2.EmptyFragmentBinding
import com.branelor.re1valley.R

class EmptyFragment : BaseFragment2<EmptyFragmentBinding>() {


    /**
     * Adds nothing to super.onDestroyView(); the layout comes from empty_fragment, and no views or observers
     * are set up.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupViews() {}

    override fun setupObservers() {}

    override fun getLayoutId(): Int = R.layout.empty_fragment

}
