/*
 * Hosts the main navigation graph, whose section screens show the bottom menu, and a separate
 * container for overlay menus such as the schools and sections menus. Observers on
 * MainActivityViewModel LiveData drive navigation: they map a requested content kind to a
 * destination, open or close overlays, and handle first-launch onboarding. Overlay state is shared
 * through viewModel.fragmentInFront, which holds the tag of the single overlay on screen.
 * addFragment writes it, and removeCurrentFragment clears it and reports whether anything was
 * closed. onBackPressed relies on that report and on section navigation leaving only one entry in
 * the back stack.
 */
package com.branelor.app.main.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import com.branelor.re1valley.R
import shared.core.app.databinding.MainActivityBinding
import app.sections.menu.SectionsMenuFragment
import app.menu.subscribe.SchoolsMenuFragment
import app.main.phone.MainActivityViewModel
import app.main.menu.sections.ContentKind
import app.common.ui.OnboardingDialogFragment
import shared.core.app.ui.base.BaseActivity
import shared.core.app.ui.fragment.BackPressHandler
import app.common.extensions.orFalse

class MainActivity : BaseActivity<MainActivityBinding>() {

    val viewModel: MainActivityViewModel by viewModels { viewModelFactory }
    /**
     * A single bundle shared by all section navigations. The idToScroll observer writes into it,
     * and every later navigate call passes it, so a stored key stays in it for each later section
     * that is opened.
     */
    var navArgs: Bundle = Bundle()
    val navController by lazy {
        findNavController(R.id.main_nav_host)
    }

    override fun getLayoutId(): Int = R.layout.main_activity

    /**
     * Back is handled in order: close the overlay if one is open, else let a BackPressHandler fragment
     * veto, else handle the root-of-stack case below.
     */
    override fun onBackPressed() {
        // The top child of the nav host is checked because only that fragment can implement
        // BackPressHandler.
        val navHost = supportFragmentManager.findFragmentById(R.id.main_nav_host)
        val fragment = navHost?.childFragmentManager?.fragments?.lastOrNull()
        if (!removeCurrentFragment())
            if (fragment !is BackPressHandler || fragment.allowBackPress())
                // Nothing left to go back to outside the main sections: switch to the main section instead of leaving
                if (navController.previousBackStackEntry == null
                    && navController.currentDestination?.id != R.id.homeFragment && navController.currentDestination?.id != R.id.valsaLinFragment
                ) {
                    // For example, a user on the news section with no earlier entry goes to home
                    // if the school has one, and otherwise to the combined feed; the system back
                    // behaviour is not used.
                    if (viewModel.hasHome.value) {
                        viewModel.setHomeAsCurrentFragment()
                    } else {
                        viewModel.setValsaLinAsCurrentFragment()
                    }
                } else {
                    super.onBackPressed()
                }
    }

    @SuppressLint("HardwareIds")
    override fun initViews() {
        window.setBackgroundDrawable(null)
        // Defaults to 0L when the launching intent does not carry the extra.
        viewModel.notificationsOrganizationId = intent.getLongExtra("open_notifications_section", 0L)
        // The bottom menu is shown only for the section destinations listed below; any other
        // destination, such as settings, hides it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomMenuContainer.visibility = when (destination.id) {
                R.id.homeFragment -> View.VISIBLE
                R.id.newsFragment -> View.VISIBLE
                R.id.valsaLinFragment -> View.VISIBLE
                R.id.eventsFragment -> View.VISIBLE
                R.id.athleticsFragment -> View.VISIBLE
                R.id.diningFragment -> View.VISIBLE
                R.id.notificationsFragment -> View.VISIBLE
                R.id.liveFeedFragment -> View.VISIBLE
                R.id.documentsFragment -> View.VISIBLE
                R.id.formsFragment -> View.VISIBLE
                R.id.pagesFragment -> View.VISIBLE
                R.id.staffFragment -> View.VISIBLE
                else -> View.GONE
            }
        }

        viewModel.isFirstLaunch.observe(this, {
            if (it) {
                viewModel.isFromFirstLaunch.value = true
                // Posting runs the transaction later from the container's message queue rather
                // than inside this observer call.
                binding.flMainActivityFragmentsContainer.post {
                    addFragment(SchoolsMenuFragment())
                }
            } else {
                val subscribedToFirstOrgPushGroups =
                    viewModel.dataManager.getBoolean("subscribed_to_first_org_push_groups", false)
                // This activity only reads the flag, so a new one-time request is enqueued on each
                // later launch until something else stores true.
                if (!subscribedToFirstOrgPushGroups)
                    WorkManager.getInstance(this).enqueue(
                        OneTimeWorkRequestBuilder<AutoSubscribeWorker>().build()
                    )

                // Shown on later launches until its button is pressed, which stores "welcome_back_seen"
                // and opens the schools menu.
                if (!viewModel.dataManager.getBoolean(key = "welcome_back_seen", defaultValue = false)) {
                    OnboardingDialogFragment.show(
                        supportFragmentManager,
                        R.string.welcome_back,
                        R.string.we_ve_updated_the_look
                    ) {
                        viewModel.dataManager.putBoolean("welcome_back_seen", true)
                        addFragment(SchoolsMenuFragment())
                    }
                }
            }
        })
        viewModel.showMessageToast.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        viewModel.openFragmentInCurrentSchool.observe(this, {
            val destinationId = when (it.kind) {
                ContentKind.HOME -> R.id.homeFragment
                ContentKind.LIVE_FEED -> R.id.liveFeedFragment
                ContentKind.NEWS -> R.id.newsFragment
                ContentKind.COMBINED_FEED -> R.id.valsaLinFragment
                ContentKind.EVENTS -> R.id.eventsFragment
                ContentKind.ATHLETICS -> R.id.athleticsFragment
                ContentKind.STAFF -> R.id.staffFragment
                ContentKind.DINING -> R.id.diningFragment
                ContentKind.NOTIFICATIONS -> R.id.notificationsFragment
                ContentKind.DOCUMENTS -> R.id.documentsFragment
                ContentKind.PAGES -> R.id.pagesFragment
                ContentKind.FORMS -> R.id.formsFragment
                else -> {
                    Toast.makeText(
                        this,
                        String.format("The %s section is not supported yet.", it.name),
                        Toast.LENGTH_SHORT
                    ).show()
                    R.id.homeFragment
                }
            }
            destinationId.let { idFragmentWillOpen ->
                navController.currentDestination?.let { current ->
                    if (current.id != idFragmentWillOpen) {
                        // Popping to the graph root and then navigating with popUpTo the graph
                        // (inclusive) leaves the new section as the only entry, which is why
                        // onBackPressed sees no previous entry on a section.
                        navController.popBackStack(R.id.main_navigation_graph, false)
                        navController.navigate(idFragmentWillOpen, navArgs, NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .setPopUpTo(R.id.main_navigation_graph, true)
                            .build()
                        )
                    }
                }
            }
            // Runs whether or not navigation happened, so picking the section that is already
            // shown still closes the menu overlay.
            removeCurrentFragment()
        })

        viewModel.onSchoolSignOut.observe(this, {
            // The device ANDROID_ID is passed to phoneUuid on sign-out; nothing is sent if it is
            // null.
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )?.let { viewModel.phoneUuid(it) }
        })
        viewModel.onUserSignIn.observe(this, {
            addFragment(SectionsMenuFragment())
        })
        viewModel.onSchoolSelected.observe(this, {
            addFragment(SchoolsMenuFragment())
        })
        viewModel.onOpenSettings.observe(this, {
            // Settings is pushed on top of the current section, so back returns to it; it is not a
            // listed section, so the bottom menu is hidden there.
            navController.navigate(R.id.settingsFragment)
            removeCurrentFragment()
        })

        viewModel.idToScroll.observe(this, {
            // Only stored here; it takes effect on the next section navigation, which passes
            // navArgs.
            navArgs.putLong("idToScroll", it)
        })

        viewModel.showBottomNav.observe(this, {
            // The label is shown exactly when the bottom navigation is not.
            binding.tvSchoolsClasses.visibility = if (it) View.GONE else View.VISIBLE
        })

        viewModel.openCurrentNotifications.observe(this,{
        })
    }

    override fun bindViewModel() {
        binding.vm = viewModel
    }

    /**
     * Opens an overlay and swaps out any overlay already shown, so at most one is tracked at a
     * time. The tag is the class's simple name, so a second request for a class already added does
     * nothing. For example, after SchoolsMenuFragment is added, fragmentInFront holds
     * "SchoolsMenuFragment", and adding SectionsMenuFragment removes it in the same transaction.
     */
    private fun addFragment(fragment: Fragment) {
        val tag = fragment.javaClass.simpleName
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            if (viewModel.fragmentInFront.value?.isNotEmpty().orFalse())
                supportFragmentManager.findFragmentByTag(viewModel.fragmentInFront.value)?.let {
                    fragmentTransaction.remove(it)
                }
            fragmentTransaction.add(
                R.id.fl_main_activity_fragments_container,
                fragment,
                tag
            )
            fragmentTransaction.commit()
            viewModel.setFragmentInFront(tag)
        }
    }

    /**
     * Closes the overlay named by fragmentInFront and returns true only if such a fragment was
     * found and removed. onBackPressed uses that result to decide whether back was used up by the
     * overlay.
     */
    fun removeCurrentFragment(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(viewModel.fragmentInFront.value)
        fragment?.let {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(it)
            fragmentTransaction.commit()
            viewModel.setFragmentInFront("")
        }
        return fragment != null
    }
}
