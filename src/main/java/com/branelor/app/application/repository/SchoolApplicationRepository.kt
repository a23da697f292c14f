/*
 * Wraps the device endpoints of ContentApi for this device, identified by its Android ID. It
 * stores and sends the push token, sets the sku, and reads or replaces the device's organizations
 * and push groups. The suspend calls run in the caller's coroutine and return either the server's
 * success flag or data from the response body. setFCMToken alone launches on its own IO scope and
 * returns at once.
 */
package com.branelor.app.application.repository

import android.app.Application
import android.provider.Settings
import app.common.preferences.Preferences
import app.provider.api.ContentApi
import app.provider.api.model.DeviceValue
import app.provider.api.model.PushGroupsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/** This device as the server knows it: its push token, sku and subscriptions. */
@Singleton
class SchoolApplicationRepository @Inject constructor(
    private val app: Application,
    private val api: ContentApi,
    private val preferences: Preferences
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later token sends. The
     * scope lives as long as this singleton.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val deviceId: String
        get() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Keeps the push token and sends it to the server. */
    fun setFCMToken(token: String) {
        preferences.sharedPreferences.edit().putString("fcm_token", token).apply()
        // runCatching swallows any failure of the send, so a token that does not reach the server
        // is neither retried nor reported here.
        scope.launch { runCatching { api.updateDevice(deviceId, "token", DeviceValue(token)) } }
    }

    suspend fun updateSku(phoneUuid: String, sku: String) {
        // Unlike the other calls, this one takes the device id from its caller and ignores the
        // response.
        api.updateDevice(phoneUuid, "sku", DeviceValue(sku))
    }

    suspend fun subscribeToOrganizations(ids: List<Long>): Boolean =
        api.updateDevice(deviceId, "organizations", DeviceValue(ids)).isSuccessful

    /**
     * Returns null when the response has no body, which AutoSubscribeWorker turns into a retry.
     */
    suspend fun pushGroups(organizationId: Long): List<PushGroupsResponse.Group>? =
        api.fetchPushGroups(organizationId).body()?.groups

    /** The push groups the server has this device in. */
    suspend fun subscribedPushGroups(): List<Long> = api.fetchDevice(deviceId).body()?.pushGroups.orEmpty()

    /**
     * Sends the given ids as the device's push groups and reports only whether the server answered
     * with success.
     */
    suspend fun subscribeToPushGroups(ids: List<Long>): Boolean =
        api.updateDevice(deviceId, "push-groups", DeviceValue(ids)).isSuccessful
}
