/*
 * Shows a paged list of athletics scores with a team/sport filter button, a calendar day picker
 * toggled from the toolbar, and swipe-to-refresh. The view model is scoped to the parent fragment,
 * so its state is shared with that parent and outlives this fragment's view. setupViews wires the
 * view model's LiveData to the views. Section entries supply the filter choices, and the selection
 * dialog posts chosen filters back; selectedFilters sends their ids to the repository and relabels
 * the button. calendarState pairs "calendar shown" with "animate the change", and the menu item
 * and a fully collapsed app bar both drive it.
 */
package com.branelor.app.athletics.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.athletics.list.AthleticScoreViewModel
import app.athletics.list.AthleticsAdapter
import app.athletics.list.ScoreSpan
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import app.common.widgets.SpacingItemDecoration
import app.main.menu.sections.ContentKind
import app.selection.SelectionDialog
import com.branelor.re1valley.R
import app.ui.binding2.AthleticsFragmentBinding
import com.google.android.material.appbar.AppBarLayout
import app.common.extensions.themeColor
import kotlin.math.abs

class AthleticsFragment : BaseFragment2<AthleticsFragmentBinding>() {

    private lateinit var adapter: AthleticsAdapter

    /**
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val athleticsViewModel: AthleticScoreViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    override fun getLayoutId() = R.layout.athletics_fragment

    override fun bindViewModel() {
        binding.setViewModel(athleticsViewModel)
    }

    override fun setupViews() {
        // The adapter is created before any observer is registered, because the athletics and
        // athleticsState observers read it.
        adapter = AthleticsAdapter(athleticsViewModel, binding.rvAthletics)
        binding.rvAthletics.addItemDecoration(SpacingItemDecoration(SPACING))
        binding.rvAthletics.setAdapter(adapter)

        athleticsViewModel.run {
            athleticsSection.observe(viewLifecycleOwner) { sectionEntry ->
                if (sectionEntry.kind == ContentKind.ATHLETICS) {
                    // Only ATHLETICS entries are handled: their filters replace the choices, and
                    // the selection is cleared through the same input the dialog posts to.
                    sectionFilters.value = sectionEntry.filters
                    selectedFiltersInput.postValue(emptyList())
                }
            }

            binding.athleticsToolbar.setOnMenuItemClickListener { menu ->
                when (menu.itemId) {
                    R.id.athletics_menu_calendar -> {
                        // Flips visibility and asks for animation; if calendarState has no value
                        // yet, null is assigned. Every menu click is reported as handled.
                        calendarToggle.value = calendarState.value?.let { state ->
                            Pair(!state.first, true)
                        }
                    }
                }
                true
            }

            athletics.observe(viewLifecycleOwner) { pagedList ->
                adapter.submitList(pagedList)
            }

            // first: calendar shown, second: animate the change
            calendarState.observe(viewLifecycleOwner) { state ->
                if (state.second) {
                    // The transition must begin before updateCalendarMenuItem changes the day
                    // picker's visibility, so that change is animated.
                    TransitionManager.beginDelayedTransition(binding.swipeRefreshLayout)
                }
                updateCalendarMenuItem(state.first)
            }

            binding.fabOpenFilters.setOnClickListener {
                // Missing filter lists become empty arrays, so the dialog can open before any
                // section has arrived.
                SelectionDialog.showWithArguments(
                    fragmentManager = childFragmentManager,
                    title = getString(R.string.choose_team_sport),
                    items = sectionFilters.value?.toTypedArray() ?: arrayOf(),
                    selectedItems = selectedFilters.value?.toTypedArray() ?: arrayOf(),
                    onMultiSelection = { selected ->
                        selectedFiltersInput.postValue(selected)
                    }
                )
            }

            selectedFilters.observe(viewLifecycleOwner) { teamsAndSport ->
                val filterIds = ArrayList<Long>()
                // map is used only for its side effect; ids keep the order of the selection and
                // are stored both in the repository and on the view model.
                teamsAndSport.map { filter -> filterIds.add(filter.id) }
                athleticsRepository.setFilterIds(filterIds)
                selectedFilterIds = filterIds

                val dividerIndex = 10
                // Empty selection shows the prompt; otherwise the label reads "  N   <text>".
                if (teamsAndSport.isEmpty()) {
                    binding.fabOpenFilters.text = getString(R.string.choose_team_sport)
                } else {
                    val teamsSportFraction = SpannableString(
                        String.format(
                            "  %s   %s",
                            teamsAndSport.size,
                            getString(R.string.team_sport_selected)
                        )
                    )
                    // The span covers the count and the spaces around it: for 3 selections, "  3
                    // ..." spans indices 0 to 5 ("  3  "); for 12, the two-digit count needs 6 ("
                    // 12  "). Both spans shrink that part to 85% and apply ScoreSpan.
                    teamsSportFraction.setSpan(
                        RelativeSizeSpan(0.85f),
                        0, if (teamsAndSport.size < dividerIndex) 5 else 6,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    teamsSportFraction.setSpan(
                        ScoreSpan(context),
                        0, if (teamsAndSport.size < dividerIndex) 5 else 6,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    binding.fabOpenFilters.text = teamsSportFraction
                }
            }

            scrollToTop.observe(viewLifecycleOwner) {
                // Fires whenever the view model signals scrollToTop and jumps to the first item.
                binding.rvAthletics.scrollToPosition(ZERO_INDEX)
            }

            refreshEnabled.observe(viewLifecycleOwner) { isEnabled ->
                binding.swipeRefreshLayout.isEnabled = isEnabled
            }

            // Loading states are skipped, so the list and empty text keep their previous
            // visibility while loading.
            athleticsState.observe(viewLifecycleOwner) { state ->
                if (state !is Resource.Loading) {
                    // For any state other than Loading, the list and the empty-results text
                    // are toggled by whether the adapter holds items.
                    binding.rvAthletics.isVisible =
                        !adapter.currentList.isNullOrEmpty()

                    binding.txtEmptyResults.isVisible =
                        adapter.currentList.isNullOrEmpty()

                    // When results exist, the list returns to the top and the app bar expands; the
                    // expansion moves it out of the fully collapsed state that hides the calendar.
                    if (!adapter.currentList.isNullOrEmpty()) {
                        binding.rvAthletics.scrollToPosition(ZERO_INDEX)
                        binding.appBarLayout.setExpanded(true)
                    }
                }
            }

            loading.observe(viewLifecycleOwner) { isLoading ->
                binding.swipeRefreshLayout.isRefreshing = isLoading
            }
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // hide the calendar once the app bar is fully collapsed
                if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                    athleticsViewModel.calendarToggle.value = Pair(false, false)
                }
            }
        })
    }

    /**
     * Finds the menu item's view through the toolbar's first child to restyle its circular
     * background: alpha 255 when the calendar shows, 25 otherwise. The icon is tinted
     * colorOnPrimary over the solid circle and colorPrimary over the faint one, and the day
     * picker's visibility follows the same flag.
     */
    private fun updateCalendarMenuItem(isCalendarShowing: Boolean) {
        binding.athleticsToolbar.getChildAt(0).findViewById<View>(R.id.athletics_menu_calendar)
            ?.setBackgroundResource(R.drawable.circle_menu_item_primary)
        binding.athleticsToolbar.getChildAt(0).findViewById<View>(R.id.athletics_menu_calendar)
            ?.background?.alpha = if (isCalendarShowing) 255 else 25
        val calendarMenuItem = binding.athleticsToolbar.menu.getItem(CALENDAR_MENU_ITEM_POSITION)
        calendarMenuItem.icon!!.setTint(
            requireContext().themeColor(
                if (isCalendarShowing) R.attr.colorOnPrimary else R.attr.colorPrimary
            )
        )
        binding.dayPicker.visibility = if (isCalendarShowing) View.VISIBLE else View.GONE
    }

    /**
     * Hands the shared view model to BaseFragment2.
     */
    override fun getViewModel(): BaseViewModel {
        return athleticsViewModel
    }

    companion object {
        private const val CALENDAR_MENU_ITEM_POSITION = 0
        private const val SPACING = 24
        private const val ZERO_INDEX = 0
    }
}
