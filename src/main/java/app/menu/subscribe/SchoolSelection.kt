package app.menu.subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.common.preferences.Preferences
import app.common.ui.SingleLiveEvent
import app.main.menu.sections.SchoolItem
import app.provider.model.OrganizationModel
import app.provider.organization.OrganizationRepository
import com.branelor.app.application.repository.SchoolApplicationRepository
import com.branelor.app.common.ui.state.Resource
import javax.inject.Inject
import javax.inject.Singleton

/** The district's schools as the app shows them, and the one the user is in. */
@Singleton
class SchoolSelection @Inject constructor(
    private val organizationRepository: OrganizationRepository,
    private val schoolApplicationRepository: SchoolApplicationRepository,
    private val preferences: Preferences
) {
    private val mutableOrganizations = MutableLiveData<List<OrganizationModel>>()
    val organizations: LiveData<List<OrganizationModel>> = mutableOrganizations

    /** The schools as lists show them, the user's ones checked. */
    val schools: LiveData<List<SchoolItem>> = organizations.map { list ->
        list.map { SchoolItem(it.id, it.name, it.imageUrl, it.selected) }
    }

    /**
     * Starts from the stored choice; 0 when none was ever stored.
     */
    private val selected = MutableLiveData(preferences.sharedPreferences.getLong(CURRENT_SCHOOL, 0L))
    val selectedSchoolId: LiveData<Long> = selected

    /** The current school as lists show it. */
    val currentSchoolItem: LiveData<SchoolItem?> = MediatorLiveData<SchoolItem?>().apply {
        // Recomputed when the schools or the choice change; null until the schools load. The item
        // comes from schools, so it carries the checked state.
        val update = { _: Any? -> value = currentSchool()?.let { current -> schools.value?.find { it.id == current.id } } }
        addSource(schools, update)
        addSource(selected, update)
    }

    /** A load failed; the message says why. */
    val errors = SingleLiveEvent<String>()

    /** The user picked a school. */
    val schoolChosen = SingleLiveEvent<Long>()

    /** Loads the schools: from the server when none are stored, or always on [refresh]. */
    fun load(refresh: Boolean) {
        val data = organizationRepository.organizations(refresh)
        // observeForever, as this singleton has no lifecycle; the observer removes itself after
        // the first result that is not Loading.
        data.observeForever(object : Observer<Resource> {
            override fun onChanged(value: Resource) {
                when (value) {
                    is Resource.Loading -> return
                    is Resource.Success -> @Suppress("UNCHECKED_CAST")
                        mutableOrganizations.value = value.data as List<OrganizationModel>
                    is Resource.ErrorResource -> errors.publishValue(value.message ?: "")
                }
                // Reached for Success and ErrorResource only; Loading returned above and keeps the
                // observer.
                data.removeObserver(this)
            }
        })
    }

    /** The chosen school, else the first one the user keeps, else the first. */
    fun currentSchool(): OrganizationModel? = organizations.value?.let { list ->
        list.firstOrNull { it.id == selected.value } ?: list.firstOrNull { it.selected } ?: list.firstOrNull()
    }

    /** The user picked this school in the schools menu. */
    fun select(id: Long) {
        // Made current first, so observers of schoolChosen already see the new current school.
        makeCurrent(id)
        schoolChosen.publishValue(id)
    }

    fun makeCurrent(id: Long) {
        // Stored so the choice survives a restart; apply() writes in the background.
        preferences.sharedPreferences.edit().putLong(CURRENT_SCHOOL, id).apply()
        selected.value = id
    }

    /** Keeps these schools among the user's schools, drops the others, and tells the server. */
    suspend fun keepSchools(ids: Collection<Long>) {
        val dao = organizationRepository.dao
        // Every stored school gets its flag: kept when in ids, dropped otherwise; an empty
        // collection drops all.
        dao.loadAll().forEach { dao.setSelected(it.organization.id, it.organization.id in ids) }
        // Reloaded after the writes and posted with postValue, since this suspend function may
        // resume off the main thread.
        mutableOrganizations.postValue(organizationRepository.store.convertOrganizations(dao.loadAll()))
        // The server is told last, after the local state already shows the change.
        schoolApplicationRepository.subscribeToOrganizations(ids.toList())
    }

    companion object {
        private const val CURRENT_SCHOOL = "current_school_id"
    }
}
