package app.provider.api

import app.forms.details.FormDetails
import app.forms.provider.repository.models.FormAnswers
import app.provider.api.model.ArticlesResponse
import app.provider.api.model.DeviceResponse
import app.provider.api.model.DeviceValue
import app.provider.api.model.DiningDetailsResponse
import app.provider.api.model.DocumentsResponse
import app.provider.api.model.EventsResponse
import app.provider.api.model.FeedResponse
import app.provider.api.model.MenusResponse
import app.provider.api.model.OrganizationsResponse
import app.provider.api.model.PagesResponse
import app.provider.api.model.PostsResponse
import app.provider.api.model.PushGroupsResponse
import app.provider.api.model.SchoolsResponse
import app.provider.api.model.ScoresResponse
import app.provider.api.model.StaffResponse
import app.settings.notifications.api.response.NotificationsResponse
import com.branelor.app.app.feed.data.model.HomeFeed
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The district's content server. */
interface ContentApi {
    @GET("districts/{districtId}/organizations")
    suspend fun fetchOrganizations(@Path("districtId") districtId: Int): Response<OrganizationsResponse>

    /**
     * Names only: a School carries no id, and its name may be null.
     */
    @GET("districts/{districtId}/schools")
    suspend fun fetchSchoolNames(@Path("districtId") districtId: Int): Response<SchoolsResponse>

    /**
     * Notifications carry no read flag, so whether one was read is kept only in the database.
     */
    @GET("districts/{districtId}/notifications")
    suspend fun fetchNotifications(@Path("districtId") districtId: Long): Response<NotificationsResponse>

    /**
     * Each group names its organizationId, so groups of several organizations can be merged and
     * still told apart.
     */
    @GET("organizations/{organizationId}/push-groups")
    suspend fun fetchPushGroups(@Path("organizationId") organizationId: Long): Response<PushGroupsResponse>

    /**
     * Only the device's push-group ids come back, under the JSON key "push-groups".
     */
    @GET("devices/{deviceId}")
    suspend fun fetchDevice(@Path("deviceId") deviceId: String): Response<DeviceResponse>

    /** Sends one of the device's settings: its push token, sku, organizations or push groups. */
    @PUT("devices/{deviceId}/{field}")
    suspend fun updateDevice(
        @Path("deviceId") deviceId: String, @Path("field") field: String, @Body value: DeviceValue
    ): Response<Unit>

    /** A page (from 1) of a section's live-feed posts, of one filter or (no filterId) all. */
    @GET("sections/{sectionId}/posts")
    suspend fun fetchPosts(
        @Path("sectionId") sectionId: Long, @Query("filterId") filterId: Long?,
        @Query("page") page: Int, @Query("perPage") perPage: Int
    ): Response<PostsResponse>

    /** A documents section: its top level, a folder of it ([folderId]) or what matches [search] in it. */
    @GET("sections/{sectionId}/documents")
    suspend fun fetchDocuments(
        @Path("sectionId") sectionId: Long, @Query("folderId") folderId: Long?, @Query("search") search: String?
    ): Response<DocumentsResponse>

    /** A form, at its section's content url (relative to the server's address). */
    @GET
    suspend fun fetchForm(@Url url: String): Response<FormDetails>

    /**
     * Posts to whatever url the caller gives, relative or absolute, as fetchForm takes it. The
     * body is Unit, so success is judged only by the status code.
     */
    @POST
    suspend fun submitForm(@Url url: String, @Body answers: FormAnswers): Response<Unit>

    /** A page (from 1) of a section's staff directory, of one filter or (no filterId) all, whose names hold the query. */
    @GET("sections/{sectionId}/staff")
    suspend fun fetchStaff(
        @Path("sectionId") sectionId: Long, @Query("filterId") filterId: Long?, @Query("query") query: String,
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<StaffResponse>

    /** A page (from 1) of a section's events, of one filter or (no filterId) all, on one day or (no date) all. */
    @GET("sections/{sectionId}/events")
    suspend fun fetchEvents(
        @Path("sectionId") sectionId: Long, @Query("filterId") filterId: Long?, @Query("date") date: String?,
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<EventsResponse>

    /** A page (from 1) of a section's news articles, of one filter or (no filterId) all. */
    @GET("sections/{sectionId}/articles")
    suspend fun fetchArticles(
        @Path("sectionId") sectionId: Long, @Query("filterId") filterId: Long?,
        @Query("page") page: Int, @Query("perPage") perPage: Int
    ): Response<ArticlesResponse>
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

    /** The home screen of a school: its logo, latest articles and posts, coming events and menu. */
    @GET("organizations/{organizationId}/home")
    suspend fun fetchHome(@Path("organizationId") organizationId: Long): Response<HomeFeed>

    /** A page (from 1) of a school's combined feed (articles and posts) of one section (0: all), of one filter or all. */
    @GET("organizations/{organizationId}/feed")
    suspend fun fetchFeed(
        @Path("organizationId") organizationId: Long, @Query("sectionId") sectionId: Long, @Query("filterId") filterId: Long?,
        @Query("page") page: Int, @Query("perPage") perPage: Int
    ): Response<FeedResponse>

    /** A page (from 1) of a section's scores, of any of these filters or (none) all, on one day or (no date) all. */
    @GET("sections/{sectionId}/scores")
    suspend fun fetchScores(
        @Path("sectionId") sectionId: Long, @Query("filterId") filterIds: List<Long>, @Query("date") date: String?,
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Response<ScoresResponse>
}
