package app.provider.organization

import androidx.lifecycle.LiveData
import app.provider.api.ContentApi
import app.provider.db.OrganizationDao
import com.branelor.app.common.ui.state.Resource
import javax.inject.Inject
import javax.inject.Singleton

/** The district's organizations (schools) with their sections, kept in the database. */
@Singleton
class OrganizationRepository @Inject constructor(
    val api: ContentApi,
    val dao: OrganizationDao,
    val store: OrganizationStore
) {
    /** The stored organizations; fetched from the server when none are stored, or always on [refresh]. */
    fun organizations(refresh: Boolean): LiveData<Resource> = OrganizationMapper(this, refresh).asLiveData()

    /**
     * Each call builds a new SchoolNamesMapper, so each caller gets its own LiveData.
     */
    fun schoolNames(): LiveData<Resource> = SchoolNamesMapper(this).asLiveData()
}
