/*
 * Shows the sections menu list and sends a settings-button tap to the main activity's view model.
 * Sections and menu state come from a fragment-scoped SectionsViewModel, and separate
 * SectionsObserver instances observe each of them. The button publishes to the activity-scoped
 * MainActivityViewModel.
 */
package app.sections.menu

import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import app.main.phone.MainActivityViewModel
import app.ui.binding2.SectionsMenuFragmentBinding
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.re1valley.R

class SectionsMenuFragment : BaseFragment2<SectionsMenuFragmentBinding>() {

    private val menuViewModel: SectionsViewModel by viewModels {
        viewModelFactory
    }

    lateinit var adapter: SectionsMenuAdapter

    /**
     * The owner is the activity and the factory is a SavedStateViewModelFactory built on it, so
     * this resolves to the instance shared by every caller scoped to that activity.
     */
    private val mainActivityViewModel: MainActivityViewModel by viewModels(
        { requireActivity() },
        { SavedStateViewModelFactory(requireActivity().application, requireActivity()) }
    )

    override fun getLayoutId() = R.layout.sections_menu_fragment

    override fun getViewModel() = menuViewModel

    override fun initAdapter() {
        adapter = SectionsMenuAdapter(menuViewModel)
    }

    override fun setupViews() {
        binding.rvSectionsMenuFragment.adapter = adapter
        menuViewModel.sections.observe(viewLifecycleOwner, SectionsObserver(0, this))
        menuViewModel.menuState.observe(viewLifecycleOwner, SectionsObserver(1, this))
        binding.bSettings.setOnClickListener {
            // The payload is a new, empty Any(), so the emission itself is all that reaches
            // menuBackEvent.
            mainActivityViewModel.menuBackEvent.publishValue(Any())
        }
    }

    override fun bindViewModel() {
        binding.viewModel = menuViewModel
    }
}
