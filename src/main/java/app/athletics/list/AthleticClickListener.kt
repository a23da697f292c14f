package app.athletics.list

import android.view.View
import app.athletics.data.model.score.AthleticScore

/** A tap on a score card opens or closes it. */
class AthleticClickListener(
    private val score: AthleticScore,
    private val adapter: AthleticsAdapter,
    private val holder: AthleticsAdapter.AthleticViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The open state lives on the score, not the view, so a recycled row binds the right
        // state.
        score.expanded = !score.expanded
        // Rebinds only this card, at its current place in the list.
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
