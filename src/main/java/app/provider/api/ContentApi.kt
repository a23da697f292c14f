package app.provider.api

import app.provider.api.model.DeviceResponse
import app.provider.api.model.DeviceValue
import app.provider.api.model.DiningDetailsResponse
import app.provider.api.model.MenusResponse
import app.provider.api.model.OrganizationsResponse
import app.provider.api.model.PagesResponse
import app.provider.api.model.PushGroupsResponse
import app.provider.api.model.SchoolsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The district's content server. */
interface ContentApi {
    @GET("districts/{districtId}/organizations")
    suspend fun fetchOrganizations(@Path("districtId") districtId: Int): Response<OrganizationsResponse>

    @GET("districts/{districtId}/schools")
    suspend fun fetchSchoolNames(@Path("districtId") districtId: Int): Response<SchoolsResponse>

    @GET("organizations/{organizationId}/push-groups")
    suspend fun fetchPushGroups(@Path("organizationId") organizationId: Long): Response<PushGroupsResponse>

    @GET("devices/{deviceId}")
    suspend fun fetchDevice(@Path("deviceId") deviceId: String): Response<DeviceResponse>

    /** Sends one of the device's settings: its push token, sku, organizations or push groups. */
    @PUT("devices/{deviceId}/{field}")
    suspend fun updateDevice(
        @Path("deviceId") deviceId: String, @Path("field") field: String, @Body value: DeviceValue
    ): Response<Unit>

    /** A page (from 1) of a dining section's menus, of one filter or (no filterId) all. */
    @GET("sections/{sectionId}/dining")
    suspend fun fetchMenus(
        @Path("sectionId") sectionId: Long, @Query("filterId") filterId: Long?,
        @Query("page") page: Int, @Query("size") size: Int
    ): Response<MenusResponse>

    /** A dining section's details: its linked page and summary. */
    @GET("sections/{sectionId}/dining/details")
    suspend fun fetchDiningDetails(@Path("sectionId") sectionId: Long): Response<DiningDetailsResponse>

    /** A pages section's pages, each a title and its HTML or link. */
    @GET("sections/{sectionId}/pages")
    suspend fun fetchPages(@Path("sectionId") sectionId: Long): Response<PagesResponse>
}
