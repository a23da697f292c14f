/*
 * Declares a fragment that only supplies its layout, empty_fragment, to BaseFragment2.
 */
package com.branelor.app.z_base

import com.branelor.app.common.ui.base.BaseFragment2
import app.ui.binding2.EmptyFragmentBinding
import com.branelor.re1valley.R

class EmptyFragment : BaseFragment2<EmptyFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.empty_fragment

}
