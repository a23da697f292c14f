package com.branelor.app.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.branelor.app.application.repository.SchoolApplicationRepository
import com.branelor.app.settings.viewmodel.push.PushGroupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import javax.inject.Singleton

/** The push groups of a school and the ones this device is in. */
@Singleton
class SettingsRepository @Inject constructor(private val device: SchoolApplicationRepository) {
    /**
     * Written only here, by posting, so updates may come from any thread. Readers get the
     * read-only view below.
     */
    private val subscribed = MutableLiveData<List<Long>>()
    val subscribedPushGroups: LiveData<List<Long>> = subscribed

    /** The device's push groups as the server has them, read anew each time this is collected. */
    val changes: Flow<List<Long>> = flow { emit(device.subscribedPushGroups()) }
        .onEach { subscribed.postValue(it) }
        .catch { }

    /**
     * A missing id becomes 0 and a missing name becomes empty. No list from the device gives an
     * empty list.
     */
    suspend fun pushGroups(organizationId: Long): List<PushGroupItem> =
        device.pushGroups(organizationId)?.map { PushGroupItem(it.id ?: 0L, it.name ?: "") }.orEmpty()

    /** Puts the device in these push groups only; false when the server did not take them. */
    suspend fun subscribe(groups: List<PushGroupItem>): Boolean {
        val ids = groups.map { it.id }
        // The local copy changes only when the server took the groups. On false, the earlier
        // subscription stays shown.
        return device.subscribeToPushGroups(ids).also { if (it) subscribed.postValue(ids) }
    }
}
