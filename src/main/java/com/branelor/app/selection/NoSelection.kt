package com.branelor.app.selection

import com.branelor.app.main.activity.repositories.local.models.IdName

/** A selection dialog's answer that its opener does not use. */
object NoSingleSelection : (IdName) -> Unit {
    override fun invoke(item: IdName) {}
}

/**
 * For multi-choice dialogs whose picked list is not used.
 */
object NoMultiSelection : (List<IdName>) -> Unit {
    override fun invoke(items: List<IdName>) {}
}

/**
 * For filter dialogs whose clearing of the filter is not used.
 */
object NoFilterSelection : () -> Unit {
    override fun invoke() {}
}
