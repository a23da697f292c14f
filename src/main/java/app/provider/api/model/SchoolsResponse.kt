/*
 * Body of fetchSchoolNames: a nullable list of schools, each holding only a nullable name.
 */
package app.provider.api.model

data class SchoolsResponse(val schools: List<School>?) {
    data class School(val name: String?)
}
