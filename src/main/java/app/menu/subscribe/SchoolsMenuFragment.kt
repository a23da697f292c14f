/*
 * Shows the schools menu list and loops a hint that widens and narrows a small label until the
 * subscribe button has been tapped. The list comes from the activity-scoped SchoolViewModel, which
 * also drives the hint through isOnboardingEnabled. The hint's AnimatorSet is built once, the
 * first time onboarding is enabled, and from then on showOnboarding starts it and hideOnboarding
 * cancels it. onResume and onPause start and stop the hint, and a listener on the set restarts it
 * after each run while the fragment stays resumed.
 */
package app.menu.subscribe

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.common.extensions.dp
import app.common.extensions.isTrue
import app.ui.binding2.SchoolsMenuFragmentBinding
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.re1valley.R

class SchoolsMenuFragment : BaseFragment2<SchoolsMenuFragmentBinding>() {

    /**
     * The view model is scoped to the activity, so this instance is shared with any other fragment
     * of the same activity that asks for SchoolViewModel.
     */
    private val schoolsViewModel: SchoolViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * This stays null until the hint is first built. Every use goes through a safe call, so
     * showing or hiding before then does nothing.
     */
    private var onboardingAnimator: AnimatorSet? = null

    /**
     * This is set in initAdapter, which has to run before setupViews. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SchoolsMenuAdapter

    override fun getLayoutId() = R.layout.schools_menu_fragment

    override fun getViewModel() = schoolsViewModel

    override fun initAdapter() {
        adapter = SchoolsMenuAdapter(schoolsViewModel)
    }

    override fun setupViews() {
        binding.rvSchoolsMenuFragment.adapter = adapter
        schoolsViewModel.schools.observe(
            viewLifecycleOwner,
            Observer {
                adapter.submitList(it)
            }
        )

        binding.backButton.setOnClickListener(
            SchoolsMenuListener(
                0,
                this
            )
        )

        binding.subscribeButton.setOnClickListener(
            SchoolsMenuListener(
                1,
                this
            )
        )

        schoolsViewModel.isOnboardingEnabled.observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    // The flag is read from shared preferences each time this runs, and defaults
                    // to false when the key is absent. Once it is true, no hint is built or
                    // started.
                    if (!schoolsViewModel.preferences.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)) {
                        // The else branch runs only when no animator exists yet, so later
                        // emissions of true reuse the same set instead of building another.
                        onboardingAnimator?.let {
                            showOnboarding()
                        } ?: let {
                            // Builds the hint animation once: widen, then narrow again, and repeat on end.
                            binding.backButton.post {

                                // Both animators share this lambda. It copies each animated int
                                // into the label's layout width and reassigns the params so the
                                // new width gets laid out.
                                val widthUpdate = { v: ValueAnimator ->
                                    binding.tvOnboardingTap.apply {
                                        val params = layoutParams
                                        params.width = (v.animatedValue as Int)
                                        layoutParams = params
                                    }
                                }

                                val animatorSet = AnimatorSet().apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationRepeat(animation: Animator?) {
                                        }

                                        override fun onAnimationEnd(animation: Animator?) {
                                        }

                                        override fun onAnimationCancel(animation: Animator?) {
                                        }

                                        override fun onAnimationStart(animation: Animator?) {
                                            binding.tvOnboardingTap.apply {

                                                // The cast requires the label's params to be margin
                                                // params; any other params type throws
                                                // ClassCastException.
                                                val params: ViewGroup.MarginLayoutParams =
                                                    layoutParams as ViewGroup.MarginLayoutParams

                                                // The width is reset to the start value, so each run
                                                // begins narrow even if a cancel stopped the label
                                                // at a wider point.
                                                params.width = 32.dp

                                                layoutParams = params

                                                visibility = View.VISIBLE
                                            }
                                        }
                                    })
                                    // After each run, showOnboarding is called again while the
                                    // fragment is resumed. The hint keeps looping for as long as
                                    // its checks pass; a cancel in onPause ends the loop.
                                    addListener(object : Animator.AnimatorListener {
                                        // Cancelling also ends the set, so this runs after
                                        // hideOnboarding as well. While the fragment is resumed it
                                        // reaches showOnboarding, which then starts nothing once
                                        // isOnboardingEnabled is false.
                                        override fun onAnimationEnd(animation: Animator?) {
                                            if (isResumed) showOnboarding()
                                        }

                                        override fun onAnimationRepeat(animation: Animator?) {
                                        }

                                        override fun onAnimationCancel(animation: Animator?) {
                                        }

                                        override fun onAnimationStart(animation: Animator?) {
                                        }
                                    })
                                }

                                val firstAnimator =
                                    ValueAnimator.ofInt(32.dp, 84.dp)
                                        .apply {
                                            addUpdateListener(
                                                WidthUpdateListener(
                                                    widthUpdate
                                                )
                                            )
                                            // Each step waits 800 ms and then runs for 400 ms, so
                                            // one widen-then-narrow cycle takes 800 + 400 + 800 +
                                            // 400 = 2400 ms.
                                            startDelay = 800
                                            duration = 400
                                        }

                                val secondAnimator =
                                    ValueAnimator.ofInt(84.dp, 32.dp)
                                        .apply {
                                            addUpdateListener(
                                                WidthUpdateListener(
                                                    widthUpdate
                                                )
                                            )
                                            startDelay = 800
                                            duration = 400
                                        }

                                animatorSet.playSequentially(firstAnimator, secondAnimator)

                                onboardingAnimator = animatorSet

                                // The first run starts right after the set is built. Later runs
                                // come from the end listener and from onResume.
                                showOnboarding()
                            }
                        }
                    }
                } else {
                    hideOnboarding()
                }
            }
        )
    }

    override fun bindViewModel() {
        binding.viewModel = schoolsViewModel
    }

    /**
     * The label is hidden at once. It only becomes visible again through the set's start listener
     * on the next run.
     */
    private fun hideOnboarding() {
        binding.tvOnboardingTap.visibility = View.GONE
        onboardingAnimator?.cancel()
    }

    /**
     * Both conditions are checked again here because this method is also reached from onResume and
     * from the end listener, not only from the observer.
     */
    private fun showOnboarding() {
        if (!schoolsViewModel.preferences.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)) {
            if (schoolsViewModel.isOnboardingEnabled.value.isTrue) {
                onboardingAnimator?.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This restarts the hint after a pause. Before the set is built, it does nothing.
        showOnboarding()
    }

    override fun onPause() {
        super.onPause()

        hideOnboarding()
    }
}
