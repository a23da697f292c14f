package app.dining

import app.common.ui.BaseViewHolder
import app.ui.binding2.DiningListItemBinding

/** A dining feed row; its binding observes while the row is attached. */
class DiningViewHolder(val binding: DiningListItemBinding) : BaseViewHolder(binding.root) {
    init {
        // With this owner, the binding's LiveData updates arrive only while the row's lifecycle is
        // started.
        binding.lifecycleOwner = this
    }
}
