package app.provider.api.model

data class PushGroupsResponse(val groups: List<Group>?) {
    data class Group(val id: Long?, val organizationId: Long?, val name: String?)
}

/** The body of a device setting sent to the server. */
data class DeviceValue(val value: Any)
