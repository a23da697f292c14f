/*
 * Supplies the notifications list by fetching it from the api, mapping the response to models,
 * storing them through the dao and mapping stored entities back to models. Saving replaces all
 * stored rows but keeps each notification's read flag, matched by id, and publishes the fresh
 * models to repository.lastFetched.
 */
package app.settings.notifications.repository

import app.common.extensions.orFalse
import app.common.extensions.orZero
import app.common.network.NetworkBoundResource
import app.settings.notifications.api.response.NotificationsResponse
import app.settings.notifications.db.entity.NotificationEntity
import app.settings.notifications.domain.model.NotificationModel

class NotificationsResource(val repository: NotificationsRepository) :
    NetworkBoundResource<NotificationsResponse, List<NotificationModel>, List<NotificationEntity>>() {

    override fun mapResponse(response: NotificationsResponse?): List<NotificationModel> {
        // A null response or item list yields an empty list; a missing id or date becomes zero and
        // a missing title becomes empty.
        return response?.items?.map { item ->
            NotificationModel(item.id.orZero(), item.title ?: "", date = item.date.orZero())
        } ?: listOf()
    }

    override fun mapDbResult(data: List<NotificationEntity>): List<NotificationModel> {
        return repository.mapper.fromEntities(data)
    }

    override suspend fun createCall() = repository.api.fetchNotifications(945L)

    override suspend fun saveCallResult(models: List<NotificationModel>) {
        repository.dao.apply {
            repository.lastFetched.value = models
            // Keep the read state of notifications that are already stored
            val savedEntities = loadAll()
            val entities = models.map {
                // A model with no stored match gets false, so with stored id 3 read and new ids 3
                // and 4, id 3 stays read and id 4 is unread.
                val savedEntity = savedEntities.firstOrNull { entity -> entity.id == it.id }
                NotificationEntity(it.id, it.title, savedEntity?.isRead.orFalse(), it.date)
            }
            // The stored rows must be read before this delete, or every read flag would be lost.
            deleteAll()
            insertAll(entities)
        }
    }

    override suspend fun loadFromDb(): List<NotificationEntity>? {
        return repository.dao.loadAll()
    }
}
