/*
 * Body of fetchNotifications: a nullable list of notifications with nullable id, title and date.
 */
package app.settings.notifications.api.response

data class NotificationsResponse(val items: List<Item>?) {
    data class Item(val id: Long?, val title: String?, val date: Long?)
}
