package app.provider.api

import app.provider.api.model.DeviceResponse
import app.provider.api.model.DeviceValue
import app.provider.api.model.OrganizationsResponse
import app.provider.api.model.PushGroupsResponse
import app.provider.api.model.SchoolsResponse
import app.settings.notifications.api.response.NotificationsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The district's content server. */
interface ContentApi {
    @GET("districts/{districtId}/organizations")
    suspend fun fetchOrganizations(@Path("districtId") districtId: Int): Response<OrganizationsResponse>

    @GET("districts/{districtId}/schools")
    suspend fun fetchSchoolNames(@Path("districtId") districtId: Int): Response<SchoolsResponse>

    @GET("districts/{districtId}/notifications")
    suspend fun fetchNotifications(@Path("districtId") districtId: Long): Response<NotificationsResponse>

    @GET("organizations/{organizationId}/push-groups")
    suspend fun fetchPushGroups(@Path("organizationId") organizationId: Long): Response<PushGroupsResponse>

    @GET("devices/{deviceId}")
    suspend fun fetchDevice(@Path("deviceId") deviceId: String): Response<DeviceResponse>

    /** Sends one of the device's settings: its push token, sku, organizations or push groups. */
    @PUT("devices/{deviceId}/{field}")
    suspend fun updateDevice(
        @Path("deviceId") deviceId: String, @Path("field") field: String, @Body value: DeviceValue
    ): Response<Unit>
}
