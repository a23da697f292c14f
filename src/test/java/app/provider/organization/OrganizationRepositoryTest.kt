/*
 * Drives OrganizationRepository through AppModule's real API, DAO and database against a
 * ContentServer on the default port, with a new server and database for each test instance. await
 * observes a result and runs the main looper until a non-Loading value arrives. The tests cover
 * the order of organizations and sections, mapping a section with an empty keyword list, keeping
 * the user's selection across a refresh, and keeping stored rows when the server fails.
 */
package app.provider.organization

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.main.menu.sections.ContentKind
import app.waitFor
import app.provider.api.model.OrganizationsResponse
import app.provider.model.OrganizationModel
import com.branelor.app.application.di.AppModule
import com.branelor.app.common.ui.state.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ContentServer

@RunWith(RobolectricTestRunner::class)
class OrganizationRepositoryTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = AppModule.provideDatabase(app)
    private val repository = OrganizationRepository(
        AppModule.provideApi(app), AppModule.provideOrganizationDao(db), OrganizationStore()
    )
    /**
     * Nullable and mutable so a test can stop the server early and clear it, which keeps tearDown
     * from stopping it a second time.
     */
    private var server: ContentServer? = ContentServer.start(ContentServer.DEFAULT_PORT)

    @After
    fun tearDown() {
        server?.stop()
        // Each test instance opens its own database, so each one closes it here.
        db.close()
    }

    @Test
    fun organizationsComeWithTheirSectionsInOrder() {
        @Suppress("UNCHECKED_CAST")
        val organizations = (await(repository.organizations(false)) as Resource.Success).data as List<OrganizationModel>

        // Organizations keep the order the server sends them in.
        assertEquals(listOf(101L, 102L, 103L), organizations.map { it.id })
        val sections = organizations[0].sections
        assertEquals(listOf("Home", "News", "Events", "Lunch Menu", "Staff Directory", "Notifications",
            "Documents", "Handbook", "Ask a Teacher", "Athletics", "Live Feed"), sections.map { it.name })
        // Kinds pair with the names above by position: Lunch Menu is DINING, Handbook is PAGES and
        // Ask a Teacher is FORMS.
        assertEquals(listOf(ContentKind.HOME, ContentKind.NEWS, ContentKind.EVENTS, ContentKind.DINING,
            ContentKind.STAFF, ContentKind.NOTIFICATIONS, ContentKind.DOCUMENTS, ContentKind.PAGES,
            ContentKind.FORMS, ContentKind.ATHLETICS, ContentKind.LIVE_FEED), sections.map { it.kind })
        // sections[1] is News, whose sub-items are Arts and Sports.
        assertEquals(listOf("Arts", "Sports"), sections[1].subItems.map { it.name })

        val names = (await(repository.schoolNames()) as Resource.Success).data
        assertEquals(listOf("Riverside District Office", "Riverside High School", "Oak Park Elementary"), names)
    }

    @Test
    fun aSectionWithAnEmptyKeywordListIsMapped() {
        // The fifth argument, an empty list, is the keyword list the test's name refers to.
        val section = OrganizationsResponse.Section(2, "Gallery", null, null, listOf(), null, 1, null)
        val response = OrganizationsResponse(listOf(OrganizationsResponse.Organization(1, "School", null, null, null, listOf(section))))
        // Mapping the response must produce the one organization, not fail on the empty list.
        assertEquals(listOf("School"), OrganizationMapper(repository, true).mapResponse(response).map { it.name })
    }

    @Test
    fun refreshKeepsTheStoredSelection() {
        await(repository.organizations(false))
        val stored = runBlocking { repository.dao.loadAll() }
        // After the first load, only the first school is stored as selected.
        assertEquals(listOf(true, false, false), stored.map { it.organization.selected })

        // The user picks the second school instead of the first.
        runBlocking {
            // Writes the rows back with only 102 selected, so the refresh that follows must keep
            // this choice rather than the first load's.
            repository.dao.insert(stored.map {
                it.copy(organization = it.organization.copy(selected = it.organization.id == 102L))
            })
        }
        await(repository.organizations(true))

        val refreshed = runBlocking { repository.dao.loadAll() }
        assertEquals(listOf(false, true, false), refreshed.map { it.organization.selected })
    }

    @Test
    fun serverErrorKeepsTheStoredRows() {
        await(repository.organizations(false))
        // With the server gone, the refresh's network call fails.
        server?.stop()
        server = null

        assertTrue(await(repository.organizations(true)) is Resource.ErrorResource)
        // The failed refresh left all three stored rows in place.
        assertEquals(3, runBlocking { repository.dao.loadAll() }.size)
        // Without a refresh the stored rows are shown and the server is not asked.
        assertEquals(3, ((await(repository.organizations(false)) as Resource.Success).data as List<*>).size)
    }

    private fun await(data: LiveData<Resource>): Resource {
        var last: Resource? = null
        // observeForever needs no lifecycle owner, so a plain test can observe the LiveData.
        data.observeForever { last = it }
        // Loading is emitted first, so waiting for just any value would return it. waitFor also
        // runs the main looper, which is where values posted to the LiveData are delivered.
        waitFor("a result") { last != null && last !is Resource.Loading }
        return last!!
    }
}
