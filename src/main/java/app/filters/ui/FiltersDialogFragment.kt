/*
 * A bottom sheet that shows a section's filters as chips and reports the chosen filter through
 * callbacks. show() puts the filters and the selected id into the arguments and sets both
 * callbacks. onCreateView adds one chip per filter and keeps the FiltersViewModel's selectedFilter
 * in step with the checked chip. onViewCreated listens to the view model's clear and click events.
 * onCreateDialog pins a Done button, bound to the same view model, to the bottom of the sheet.
 */
package app.filters.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.main.menu.sections.Filter
import app.ui.binding2.FiltersDialogBinding
import app.ui.binding2.FiltersDialogDoneButtonBinding
import app.ui.binding2.FiltersDialogItemBinding
import com.branelor.re1valley.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of a section's filters as chips, the selected one checked ("filters", "selected_filter_id", -1
 * for none): Clear all unchecks it, Done hands the checked filter to [onFilterSelected], or calls
 * [onNoFilterSelected] when none is checked.
 */
class FiltersDialogFragment : BottomSheetDialogFragment() {

    /**
     * These default to doing nothing and are set by show().
     */
    var onFilterSelected: (Filter) -> Unit = {}
    var onNoFilterSelected: () -> Unit = {}

    private val viewModel: FiltersViewModel by viewModels()
    private lateinit var binding: FiltersDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.filters_dialog, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        @Suppress("UNCHECKED_CAST")
        val filters = requireArguments().getSerializable("filters") as Array<Filter>
        val selectedId = requireArguments().getLong("selected_filter_id", -1L)
        // Chips are added in the order of the filters array, so a checked chip's child index is
        // also its filter's index. No checked id gives null.
        binding.cgFilters.setOnCheckedStateChangeListener { group, ids ->
            viewModel.selectedFilter.value = ids.firstOrNull()?.let { filters[group.indexOfChild(group.findViewById(it))] }
        }
        // The listener is already attached here, so checking the preselected chip also puts its
        // filter into viewModel.selectedFilter.
        filters.forEach { filter ->
            val chip = DataBindingUtil.inflate<FiltersDialogItemBinding>(inflater, R.layout.filters_dialog_item, binding.cgFilters, true)
            chip.label = filter.name
            chip.executePendingBindings()
            // The filter whose id equals selected_filter_id starts checked. With -1, no chip is
            // checked.
            if (filter.id == selectedId) binding.cgFilters.check(chip.root.id)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.clearFilters.observe(viewLifecycleOwner) { binding.cgFilters.clearCheck() }
        // A null click value means no filter is chosen. Either way the sheet closes after the
        // callback runs.
        viewModel.filterClick.observe(viewLifecycleOwner) { filter ->
            if (filter != null) onFilterSelected(filter) else onNoFilterSelected()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This runs on show because the sheet's coordinator view exists only once the dialog is
        // displayed. If the coordinator is missing, no Done button is added.
        dialog.setOnShowListener {
            // Done stays at the sheet's bottom, below the chips.
            dialog.findViewById<CoordinatorLayout>(R.id.coordinator)?.let { coordinator ->
                val done = DataBindingUtil.inflate<FiltersDialogDoneButtonBinding>(
                    LayoutInflater.from(requireContext()), R.layout.filters_dialog_done_button, coordinator, false
                )
                done.viewModel = viewModel
                coordinator.addView(done.root)
                // post waits until Done has been laid out, so its height is known. Before that the
                // height would be 0. The content then gets bottom padding as tall as Done.
                done.root.post { binding.root.setPadding(0, 0, 0, done.root.height) }
            }
        }
        return dialog
    }

    companion object {
        /**
         * The tag passed to show is the class's simple name.
         */
        fun show(
            fragmentManager: FragmentManager,
            filters: Array<Filter>,
            selectedFilterId: Long,
            onFilterSelected: (Filter) -> Unit,
            onNoFilterSelected: () -> Unit
        ) {
            FiltersDialogFragment().apply {
                this.onFilterSelected = onFilterSelected
                this.onNoFilterSelected = onNoFilterSelected
                arguments = Bundle().apply {
                    putSerializable("filters", filters)
                    putLong("selected_filter_id", selectedFilterId)
                }
            }.show(fragmentManager, FiltersDialogFragment::class.java.simpleName)
        }
    }
}
