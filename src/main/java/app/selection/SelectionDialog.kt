/*
 * Shows a bottom sheet where the user picks IdName entries and gets the result through callbacks.
 * A caller uses show or showWithArguments, which store the callbacks on a new instance and pack
 * the title, entries, preselected entries and flags into its arguments. onCreate loads those
 * values into SectionsListViewModel and builds the adapter. onCreateView binds the layout, and
 * onViewCreated attaches the list and observes selectionEvents. When the dialog shows,
 * onCreateDialog adds a done button to the sheet's coordinator and sizes the list to sit above it.
 */
package app.selection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding2.SelectionDialogBinding
import app.ui.binding2.SelectionDialogDoneButtonBinding
import com.branelor.app.main.activity.repositories.local.models.IdName
import com.branelor.re1valley.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for picking IdName items. The callbacks live only in fields, not in the arguments
 * Bundle, so they are set only on instances built by showWithArguments; an instance the system
 * recreates has none and closes.
 */
class SelectionDialog<T : IdName> : BottomSheetDialogFragment() {

    /**
     * Built in onCreate, which runs before onViewCreated attaches it to the list.
     */
    private lateinit var adapter: SelectionAdapter
    /**
     * Set in onCreateView; the done button's posted callback also reads it to resize the list.
     */
    private lateinit var binding: SelectionDialogBinding
    lateinit var singleSelectionCallback: (T) -> Unit
    lateinit var multiSelectionCallback: (List<T>) -> Unit
    lateinit var filterCallback: () -> Unit
    /**
     * Scoped to this fragment and shared by the sheet layout, every row binding and the done
     * button.
     */
    private val viewModel: SectionsListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectionDialogBinding.inflate(inflater, container, false)
        // The view lifecycle makes the layout's LiveData bindings stop updating once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.title = requireArguments().getString("title")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvList.adapter = adapter
        // The observer is tied to the view's lifecycle, so a recreated view registers a new
        // observer rather than adding to an old one.
        viewModel.selectionEvents.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                singleSelectionCallback(it.first() as T)
            } else {
                filterCallback()
                dismiss()
            }
            multiSelectionCallback(it.map { item -> item as T })
            dismiss()
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The coordinator is looked up only when the dialog shows, after the fragment's view has
        // been placed in the sheet.
        dialog.setOnShowListener {
            dialog.findViewById<CoordinatorLayout>(R.id.coordinator).apply {
                val doneButtonBinding = SelectionDialogDoneButtonBinding.inflate(
                    LayoutInflater.from(requireContext()), this, false
                ).apply {
                    selection = this@SelectionDialog.viewModel
                }
                this.addView(doneButtonBinding.root)
                // Keep the list's last rows visible above the done button
                doneButtonBinding.root.post {
                    binding.rvList.updateLayoutParams<MarginLayoutParams> {
                        bottomMargin = doneButtonBinding.root.height
                    }
                }
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::filterCallback.isInitialized) dismiss()
        viewModel.singleSelect.value = requireArguments().getBoolean("single_selection")
        // The array comes back from the Bundle as a Serializable and is cast to the array type it
        // was stored as.
        val selectedItems = requireArguments().getSerializable("selected_items") as Array<IdName>
        viewModel.setSelectedItems(selectedItems)
        viewModel.allowNone.value = requireArguments().getBoolean("min_one_selected")
        adapter = SelectionAdapter(viewModel)
        val items = requireArguments().getSerializable("items") as Array<IdName>
        // The adapter receives its full list here, before any view exists, and DiffUtil compares
        // any later list against it.
        adapter.submitList(items.toList())
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<IdName>,
            id: Long,
            onSingleSelection: (IdName) -> Unit,
            onNoFilterSelected: () -> Unit
        ) {
            // Builds a zero- or one-element preselection from the first entry whose id matches.
            // For entries with ids 3 and 7, id 7 selects that entry, while id 9 gives an empty
            // array.
            val selected = items.find{ it.id == id }?.let {listOf(it).toTypedArray()} ?:  listOf<IdName>().toTypedArray()
            // The positional flags mean minOneSelected false, singleSelection true and listHeaders
            // false. The multi-selection callback is left at its empty default.
            showWithArguments(fragmentManager, title, items, selected,
                false, true, false,
                onSingleSelection, onNoFilterSelected = onNoFilterSelected)
        }

        fun <T : IdName> showWithArguments(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedItems: Array<T>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = false,
            listHeaders: Boolean = false,
            onSingleSelection : (T) -> Unit = {},
            onMultiSelection: (List<T>) -> Unit = {},
            onNoFilterSelected: () -> Unit = {}
        ) {
            // The callbacks are assigned before show, so they are already set when onCreate checks
            // filterCallback.
            SelectionDialog<T>().apply {
                this.singleSelectionCallback = onSingleSelection
                this.multiSelectionCallback = onMultiSelection
                this.filterCallback = onNoFilterSelected
                arguments = Bundle().apply {
                    putString("title", title)
                    // Storing the arrays as Serializable requires each element to be serializable
                    // when the Bundle is saved.
                    putSerializable("items", items)
                    putSerializable("selected_items", selectedItems)
                    putBoolean("single_selection", singleSelection)
                    putBoolean("min_one_selected", minOneSelected)
                    putBoolean("list_headers", listHeaders)
                }
            }.show(fragmentManager, "javaClass")
        }
    }

}
