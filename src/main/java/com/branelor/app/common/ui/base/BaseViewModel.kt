package com.branelor.app.common.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.common.ui.SingleLiveEvent

/** Base of the app's view models: navigation requests go to the screen that shows them. */
abstract class BaseViewModel : ViewModel() {
    /**
     * Private, so only navigate() can publish a request.
     */
    private val navigation = SingleLiveEvent<NavDirections>()
    val navigationEvents: LiveData<NavDirections> get() = navigation

    fun navigate(directions: NavDirections) {
        navigation.publishValue(directions)
    }
}
