/*
 * View holders for the selection dialog's list: one wraps an item row binding, the other a header
 * binding, and each passes its binding's root view to BaseViewHolder.
 */
package app.selection

import app.common.ui.BaseViewHolder
import app.ui.binding2.SelectionDialogListHeaderBinding
import app.ui.binding2.SelectionDialogListItemBinding

class SelectionItemViewHolder(val binding: SelectionDialogListItemBinding) : BaseViewHolder(binding.root)

class SelectionHeaderViewHolder(val binding: SelectionDialogListHeaderBinding) : BaseViewHolder(binding.root)
