package app.provider.api.model

import com.google.gson.annotations.SerializedName

/**
 * A missing groups list comes back null, not empty.
 */
data class PushGroupsResponse(val groups: List<Group>?) {
    data class Group(val id: Long?, val organizationId: Long?, val name: String?)
}

/** What the server keeps of this device. */
data class DeviceResponse(@SerializedName("push-groups") val pushGroups: List<Long>?)

/** The body of a device setting sent to the server. */
data class DeviceValue(val value: Any)
