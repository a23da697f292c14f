/*
 * Holds the schools menu's view holders and two listeners. SchoolsMenuListener acts on its index:
 * 0 goes back through the activity, and any other index records the subscribe tap in preferences
 * and then shows the subscribe dialog under the menu fragment's child fragment manager.
 */
package app.menu.subscribe

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.BaseViewHolder
import app.ui.binding2.SchoolsMenuItemBinding
import app.ui.binding2.SchoolsMenuSubscribeItemBinding

class SchoolViewHolder(val binding: SchoolsMenuItemBinding) : BaseViewHolder(binding.root)

class SubscribeViewHolder(val binding: SchoolsMenuSubscribeItemBinding) : RecyclerView.ViewHolder(binding.root)

/** The schools menu's buttons: 0 closes the menu, 1 opens the subscribe dialog. */
class SchoolsMenuListener(private val index: Int, private val fragment: SchoolsMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 0) {
            fragment.requireActivity().onBackPressed()
        } else {
            // The flag is written before the dialog shows. apply() stores it without waiting for
            // the disk write.
            fragment.getViewModel().preferences.sharedPreferences.edit()
                .putBoolean("subscribe_to_schools_button_tapped", true).apply()
            SubscribeFragment().show(fragment.childFragmentManager, SubscribeFragment::class.java.simpleName)
        }
    }
}

/**
 * Passes each animation frame to update and drops whatever update returns.
 */
class WidthUpdateListener(private val update: (ValueAnimator) -> Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        update(animation)
    }
}
