/*
 * Fetches school names for a fixed id without a database: useDatabase reports false, and the
 * database mapping always returns an empty list. A null response gives an empty list, and a null
 * name gives an empty string.
 */
package app.provider.organization

import app.common.network.NetworkBoundResource
import app.provider.api.model.SchoolsResponse

class SchoolNamesMapper(val owner: OrganizationRepository) :
        NetworkBoundResource<SchoolsResponse, List<String>, Any?>() {

    override fun useDatabase(): Boolean {
        return false
    }

    override suspend fun createCall() =
            owner.api.fetchSchoolNames(945)

    override fun mapResponse(response: SchoolsResponse?): List<String> = response?.schools?.run {
        map { it.name ?: "" }
    } ?: listOf()

    override fun mapDbResult(dbData: Any?): List<String> = listOf()
}
