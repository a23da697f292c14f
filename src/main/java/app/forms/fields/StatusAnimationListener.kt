/*
 * Redraws the form's status message on every frame of the tint animation started by
 * DotsAnimationCallback. The icon and text follow whether the status is Success. The background
 * tint takes the animator's current color, so it moves from the primary color to the result color.
 */
package app.forms.fields

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.re1valley.R

internal class StatusAnimationListener(private val fragment: FormsFragment,
                              private val status: Resource) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        fragment.binding.bFormsStatusMessage.apply {
            icon = fragment.resources.getDrawable(when (status) {
                is Resource.Success -> R.drawable.ic_check_off
                else -> R.drawable.ic_exclamation
            }, null)
            text = fragment.resources.getString(when (status) {
                is Resource.Success -> R.string.form_success
                else -> R.string.form_error
            })
            // The value is an Int because the animator was built with setIntValues and an
            // ArgbEvaluator.
            backgroundTintList =
                ColorStateList.valueOf(animator.animatedValue as Int)
        }
    }
}
