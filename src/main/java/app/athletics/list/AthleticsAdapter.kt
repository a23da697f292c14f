/*
 * Shows a paged list of AthleticScore items in a RecyclerView through data-bound rows. Each row's
 * binding gets the shared view model once, when the row is created, and its score on every bind.
 * Each bind also attaches a new click listener that holds that score, the adapter and the holder.
 * When a new paged list becomes current, the adapter reports it back to the view model. Diffing
 * treats two scores with the same id as the same row, and redraws that row when the two scores are
 * not equal.
 */
package app.athletics.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.athletics.data.model.score.AthleticScore
import app.ui.binding2.AthleticsListItemBinding

class AthleticsAdapter(
    private val viewModel: AthleticScoreViewModel,
    private val recyclerView: RecyclerView
) : PagedListAdapter<
        AthleticScore,
        RecyclerView.ViewHolder
        >(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = AthleticsListItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        dataBinding.viewModel = viewModel

        return AthleticViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem gives null for a position whose item is not loaded yet (a placeholder), and such
        // a row is left unbound.
        val score = getItem(position) ?: return

        (holder as AthleticViewHolder).binding.score = score

        // This is set on every bind and replaces the listener from the row's earlier position, so
        // a tap always carries the score that row now shows.
        holder.itemView.setOnClickListener(
            AthleticClickListener(
                score,
                this,
                holder
            )
        )
    }

    /** The list is the adapter's now: the view model may tell its state. */
    override fun onCurrentListChanged(previousList: PagedList<AthleticScore>?, currentList: PagedList<AthleticScore>?) {
        viewModel.listShown(currentList)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AthleticScore>() {
            override fun areItemsTheSame(
                oldItem: AthleticScore,
                newItem: AthleticScore
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: AthleticScore,
                newItem: AthleticScore
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    class AthleticViewHolder(val binding: AthleticsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
