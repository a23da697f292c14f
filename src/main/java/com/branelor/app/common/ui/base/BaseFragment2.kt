/*
 * A base fragment that inflates a data-binding layout and runs its hooks once the view exists. It
 * then forwards its view model's navigation events to the nav controller. Being Injectable, it
 * gets viewModelFactory from Dagger before attaching. View models requested through the fragment's
 * default factory therefore come from ViewModelFactory.
 */
package com.branelor.app.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.branelor.app.common.di.Injectable
import javax.inject.Inject

/**
 * An injected fragment showing one bound layout. The hooks run in this order once the view exists:
 * initAdapter, bindViewModel, setupViews, setupObservers.
 */
abstract class BaseFragment2<B : ViewDataBinding> : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and never cleared. Reading it before that throws, and after the view is
     * destroyed it still refers to the old layout.
     */
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    /** The screen's view model, whose navigation requests this fragment carries out. */
    open fun getViewModel(): BaseViewModel? = null

    open fun initAdapter() {}

    open fun bindViewModel() {}

    open fun setupViews() {}

    open fun setupObservers() {}

    /**
     * Called when a view model is first requested without an explicit factory, which must happen
     * after injection has set viewModelFactory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = viewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Binding to the view's lifecycle rather than the fragment's stops LiveData updates
        // reaching a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        bindViewModel()
        setupViews()
        setupObservers()
        // This observer is registered after the hooks, so navigation can act on a fully set-up
        // view. If getViewModel returns null, no navigation is observed.
        getViewModel()?.navigationEvents?.observe(viewLifecycleOwner) { findNavController().navigate(it) }
    }
}
