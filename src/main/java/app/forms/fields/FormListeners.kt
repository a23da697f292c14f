package app.forms.fields

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.forms.ui.FormsFragment

/** Opens or closes the options of a single-choice field. */
class FieldClickListener(
    layoutBuilder: FormLayoutBuilder,
    divider: View,
    header: TextView,
    private val group: RadioGroup,
    private val arrow: ImageView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The arrow is activated while the options are open; a click opens hidden options and
        // closes shown ones.
        arrow.isActivated = group.visibility != View.VISIBLE
        group.visibility = if (arrow.isActivated) View.VISIBLE else View.GONE
    }
}

/** Paints each frame's colour on the overlay over the form. */
class OverlayUpdateListener(private val fragment: FormsFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator runs on colours, so each value is an ARGB Int.
        fragment.binding.clFormsStatusMessageFragment.setBackgroundColor(animator.animatedValue as Int)
    }
}

/** Shows the overlay as it fades in; once it has faded out, hides it and brings Submit back. */
class OverlayAnimatorListener(
    private val fragment: FormsFragment,
    private val isSubmitSuccessful: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Only a success's fade-in makes the overlay visible at the start; a failure leaves it as
        // it is until the end.
        if (isSubmitSuccessful) fragment.binding.clFormsStatusMessageFragment.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // After a failure the form comes back: the overlay goes and Submit shows again.
        if (isSubmitSuccessful) return
        fragment.binding.clFormsStatusMessageFragment.visibility = View.GONE
        fragment.bSubmit.visibility = View.VISIBLE
    }
}

/** After the status has shown for a while: a failed sending gives the form back. */
class DelayedStatusRunnable(private val fragment: FormsFragment, private val status: Resource) : Runnable {
    override fun run() {
        // A success keeps its status on screen; only a failure fades the overlay out.
        if (status !is Resource.Success) fragment.animateFormOverlay(false)
    }
}
