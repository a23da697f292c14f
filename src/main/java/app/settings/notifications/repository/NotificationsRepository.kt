package app.settings.notifications.repository

import androidx.lifecycle.LiveData
import app.provider.api.ContentApi
import app.settings.notifications.db.NotificationsDao
import app.settings.notifications.db.entity.NotificationEntity
import app.settings.notifications.domain.model.NotificationModel
import com.branelor.app.common.ui.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/** The district's notifications, kept in the database with their read flags. */
@Singleton
class NotificationsRepository @Inject constructor(
    val api: ContentApi,
    val dao: NotificationsDao,
    val mapper: NotificationsMapper
) {
    /** The notifications last fetched from the server. */
    val lastFetched = MutableStateFlow<List<NotificationModel>>(listOf())

    /** Fetches the notifications and stores them; the result is the stored list. */
    fun notifications(): LiveData<Resource> = NotificationsResource(this).asLiveData()
}

class NotificationsMapper @Inject constructor() {
    /**
     * Keeps the entities' order, so a list from loadAll stays newest first. isRead comes from the
     * database, since the server sends none.
     */
    fun fromEntities(entities: List<NotificationEntity>): List<NotificationModel> =
        entities.map { NotificationModel(it.id, it.title, it.isRead, it.date) }
}
