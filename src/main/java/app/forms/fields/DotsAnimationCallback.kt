/*
 * Keeps a dots animation looping while a form is being sent, then shows how the sending ended. At
 * the end of each run, onAnimationEnd subscribes a one-shot StatusObserver to the view model's
 * resource state. On Loading, the observer restarts the drawable. On any other status, it tweens
 * the status message's tint from the primary color to the success or error color through
 * StatusAnimationListener, then schedules DelayedStatusRunnable. Finally it stops the drawable and
 * detaches this callback.
 */
package app.forms.fields

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.re1valley.R

internal class DotsAnimationCallback(
    private val fragment: FormsFragment,
    private val animation: AnimatedVectorDrawable
) : Animatable2.AnimationCallback() {

    /** At the end of each run of the dots, the state of the sending decides what comes next. */
    override fun onAnimationEnd(drawable: Drawable?) {
        val state = fragment.formsViewModel.resourceState
        // A fresh observer is added at the end of every run, and LiveData hands it the latest
        // value once the owner is active, so each decision uses the current state.
        state.observe(fragment.viewLifecycleOwner, StatusObserver(state, this))
    }

    class StatusObserver(
        private val liveData: LiveData<Resource>,
        private val dotsCallback: DotsAnimationCallback
    ) : Observer<Resource> {
        override fun onChanged(status: Resource) {
            // Removing itself before anything else makes each observer act once, so observers do
            // not pile up across runs.
            liveData.removeObserver(this)
            when (status) {
                is Resource.Loading -> dotsCallback.animation.start()
                else -> {
                    val fragment = dotsCallback.fragment
                    // Any status other than Loading or Success ends on the error color.
                    ValueAnimator().apply {
                        setIntValues(
                            fragment.resources.getColor(R.color.colorPrimary, null),
                            fragment.resources.getColor(
                                if (status is Resource.Success) R.color.colorSuccess else R.color.colorError,
                                null
                            )
                        )
                        setEvaluator(ArgbEvaluator())
                        addUpdateListener(StatusAnimationListener(fragment, status))
                        duration = 300L
                        start()
                    }
                    // The one-second delay starts together with the 300 ms tint, so the runnable
                    // runs after the tint has finished.
                    Handler().postDelayed(DelayedStatusRunnable(fragment, status), 1000L)
                    dotsCallback.animation.stop()
                    // Once unregistered, the stopped drawable no longer calls onAnimationEnd,
                    // which ends the loop.
                    dotsCallback.animation.unregisterAnimationCallback(dotsCallback)
                }
            }
        }
    }
}
