/*
 * A background worker that fills its own fields, takes the first stored organization, fetches its
 * push groups and asks the server to subscribe this device to their ids. Only after the server
 * accepts does it write the subscribed flag to preferences. Each step that yields nothing, each
 * rejected request and each thrown exception returns a retry, so the flag is written only on full
 * success.
 */
package com.branelor.app.application.auto_subscribe

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.common.preferences.Preferences
import app.provider.organization.OrganizationRepository
import com.branelor.app.application.repository.SchoolApplicationRepository
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/** Subscribes the device to the push groups of the first organization, once. */
class AutoSubscribeWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject
    lateinit var organizationRepository: OrganizationRepository

    @Inject
    lateinit var schoolApplicationRepository: SchoolApplicationRepository

    @Inject
    lateinit var preferences: Preferences

    override suspend fun doWork(): Result {
        (applicationContext as HasAndroidInjector).androidInjector().inject(this)
        return try {
            val first = organizationRepository.dao.loadAll().firstOrNull() ?: return Result.retry()
            val groups = schoolApplicationRepository.pushGroups(first.organization.id) ?: return Result.retry()
            // Groups with a null id are dropped before sending. If every id is null, an empty list
            // is still sent.
            if (!schoolApplicationRepository.subscribeToPushGroups(groups.mapNotNull { it.id })) return Result.retry()
            preferences.putBoolean("subscribed_to_first_org_push_groups", true)
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
