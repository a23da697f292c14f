package app.provider.api

import app.provider.api.model.OrganizationsResponse
import app.provider.api.model.SchoolsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The district's content server. */
interface ContentApi {
    @GET("districts/{districtId}/organizations")
    suspend fun fetchOrganizations(@Path("districtId") districtId: Int): Response<OrganizationsResponse>

    @GET("districts/{districtId}/schools")
    suspend fun fetchSchoolNames(@Path("districtId") districtId: Int): Response<SchoolsResponse>
}
