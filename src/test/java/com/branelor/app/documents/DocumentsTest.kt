/*
 * Robolectric UI tests for the documents section, against a local stub server. openDocuments
 * launches the main activity and keeps its ActivityController for lifecycle steps. It then opens
 * Documents of the first school, optionally running a hook just before the section is tapped,
 * which one test uses to stop the server. A row is compared as its texts joined with spaces, so
 * folders, search and errors are all checked as lists of row strings. The share sheet, the viewer
 * and the download dialog are destinations of the nav host, reached through shown() and read
 * through their data bindings. The download test plays the system's part itself: it writes the
 * requested file and sends the completion broadcast.
 */
package com.branelor.app.documents

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.launchMainActivity
import app.openSection
import app.startServer
import app.texts
import app.ui.binding2.DocumentsInteractionDialogBinding
import app.ui.binding2.DocumentsDetailFragmentBinding
import app.ui.binding2.DocumentsDownloadDialogFragmentBinding
import app.waitFor
import com.branelor.app.documents.ui.DocumentsBottomSheetDialog
import com.branelor.app.documents.ui.DocumentsDetailFragment
import com.branelor.app.documents.ui.DocumentsFragment
import com.branelor.app.documents.ui.DownloadFileDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    private val server = startServer()
    private lateinit var activity: MainActivity
    /**
     * Kept so that one test can pause, stop and restart the activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The first file's address as the viewer, the clipboard and the open intent receive it, with
     * the space left unencoded.
     */
    private val url = "http://127.0.0.1:8089/files/Bell Schedule.txt"
    /**
     * The root level lists the two files with their sizes, then the two folders with their item
     * counts.
     */
    private val root = listOf("Bell Schedule.txt 160 B Share", "Supply List.csv 58 B Share",
        "Board Meetings 3 items Open", "Forms 1 item Open")

    @After
    fun tearDown() {
        // runCatching swallows any exception thrown by stopping a server that a test already
        // stopped.
        runCatching { server.stop() }
    }

    /** From the app's start: the first school, then Documents in its sections menu. */
    private fun openDocuments(beforeTap: () -> Unit = {}): DocumentsFragment {
        // The controller from the launch is stored before its activity is taken.
        activity = launchMainActivity().also { controller = it }.get()
        return activity.openSection("Riverside District Office", "Documents", beforeTap)
    }

    /**
     * Waits until a fragment of type T in the nav host has a view, then returns the last such
     * fragment in the manager's list.
     */
    private inline fun <reified T : Fragment> shown(): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        waitFor(T::class.java.simpleName) { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.last { it is T } as T
    }

    /**
     * Reads the binding attached to the fragment's root view. The type comes from the caller's
     * declaration, and the non-null assertion fails if no binding is attached.
     */
    private fun <T : ViewDataBinding> bindingOf(fragment: Fragment): T = DataBindingUtil.getBinding(fragment.requireView())!!

    /**
     * Only the children currently laid out, not every item in the adapter.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun DocumentsFragment.rows() = binding.recyclerView.rows().map { texts(it).joinToString(" ") }

    /**
     * Rows must match exactly and in order.
     */
    private fun DocumentsFragment.waitForRows(rows: List<String>) = waitFor("the rows $rows") { rows() == rows }

    /**
     * Returns the row view whose joined text equals the given row without clicking it; first
     * throws if no row matches.
     */
    private fun DocumentsFragment.tap(row: String) =
        binding.recyclerView.rows().first { texts(it).joinToString(" ") == row }

    private fun openSheet(documents: DocumentsFragment): DocumentsInteractionDialogBinding {
        // The Share button of the first file's row opens the sheet.
        documents.tap(root[0]).findViewById<View>(R.id.b_documents_file_share).performClick()
        return bindingOf(shown<DocumentsBottomSheetDialog>())
    }

    @Test
    fun rootListsTheSectionsFoldersAndFiles() {
        val documents = openDocuments()
        documents.waitForRows(root)
        assertEquals("Documents", documents.binding.toolbar.title)
        assertEquals("Riverside District Office", documents.binding.toolbar.subtitle)
        // A single tab means the list is at the root level.
        assertEquals(1, documents.binding.tabLayout.tabCount)
    }

    @Test
    fun aFolderShowsItsEntriesUnderItsRowAndBackLeavesIt() {
        val documents = openDocuments()
        documents.waitForRows(root)
        // Clicking the folder's row opens it.
        documents.tap(root[2]).performClick()
        // The opened folder's own row comes first, followed by its files and subfolders.
        documents.waitForRows(listOf("Board Meetings Open", "Meeting Schedule.txt 153 B Share",
            "Minutes September.txt 120 B Share", "Budget 1 item Open"))
        // Each open folder adds a tab with its path.
        assertEquals("/ Board Meetings", documents.binding.tabLayout.getTabAt(1)?.text)

        // Back closes the folder before it leaves the section, removing its tab.
        activity.onBackPressed()
        documents.waitForRows(root)
        assertEquals(1, documents.binding.tabLayout.tabCount)

        // At the top of the section, back leaves for the school's home.
        activity.onBackPressed()
        // A second back press at the root level goes to the home destination.
        waitFor("home") { activity.navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun aFileOpensInTheViewer() {
        val documents = openDocuments()
        documents.waitForRows(root)
        documents.tap(root[0]).performClick()
        // Tapping a file navigates to the viewer destination.
        val viewer: DocumentsDetailFragmentBinding = shown<DocumentsDetailFragment>().binding
        assertEquals("Bell Schedule", viewer.toolbar.title)
        // The viewer loads the file's address directly into its web view.
        assertEquals(url, shadowOf(viewer.webView).lastLoadedUrl)
        // The progress bar stays visible until the page finishes.
        assertEquals(View.VISIBLE, viewer.progressBar.visibility)
        // The shadow web view does not load pages, so the binding's client is called by hand to
        // finish one.
        viewer.webViewClient.onPageFinished(viewer.webView, url)
        assertEquals(View.GONE, viewer.progressBar.visibility)
        // Leaving the app and coming back keeps the viewer's page.
        controller.pause().stop().restart().start().resume()
        // The web view is not destroyed over a full stop and restart of the activity.
        assertFalse(shadowOf(viewer.webView).wasDestroyCalled())
    }

    @Test
    fun theSheetCopiesTheLinkAndOpensTheFile() {
        val sheet = openSheet(openDocuments().apply { waitForRows(root) })
        // The sheet shows the file's name, its size and three actions.
        assertEquals(listOf("Bell Schedule.txt", "160 B", "Open", "Download", "Copy link"), texts(sheet.root))

        sheet.copyLinkButton.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy link puts the file's address on the clipboard.
        assertEquals(url, clipboard.primaryClip?.getItemAt(0)?.text)
        // Copying also shows a confirmation toast.
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())

        sheet.openOptionButton.performClick()
        // Open starts a VIEW intent for the file's address.
        val opened: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }

    @Test
    fun downloadSavesTheFileOrIsCancelled() {
        val documents = openDocuments().apply { waitForRows(root) }
        // Download from the sheet opens the download dialog.
        openSheet(documents).downloadButton.performClick()
        // A var because the second download reads a new dialog.
        var dialog: DocumentsDownloadDialogFragmentBinding = bindingOf(shown<DownloadFileDialog>())
        // The name arrives after the dialog has opened, so the test waits for it.
        waitFor("the file's name") { texts(dialog.root) == listOf("Bell Schedule.txt", "Cancel") }
        // The progress bar shows while the download runs.
        assertEquals(View.VISIBLE, dialog.pbDocumentsDownloadDialog.visibility)

        // The shadow records the enqueued requests.
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The shadow numbers requests from 0.
        val id = 0L
        // Exactly one request was enqueued.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(id))
        // The request's uri encodes the space as %20.
        assertEquals("http://127.0.0.1:8089/files/Bell%20Schedule.txt", request.uri.toString())
        // The file is saved under the Download directory, keeping its name.
        assertTrue(request.destination.path!!.endsWith("/Download/Bell Schedule.txt"))

        // What the system does: fetches the file, then tells that this download is done.
        val saved = File(request.destination.path!!).apply { parentFile!!.mkdirs() }
        // Fetches the file from the stub server and writes it to the request's destination.
        saved.writeBytes(URL(request.uri.toString()).readBytes())
        // Marks the request as successful, so a status query on it reports success.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The broadcast names the finished download by its id.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // The dialog leaves once the app has handled the broadcast.
        waitFor("the dialog to close") { activity.navController.currentDestination?.id != R.id.downloadFileDialog }
        assertEquals("File downloaded", ShadowToast.getTextOfLatestToast())
        // The saved bytes must equal the server's copy, whose directory comes from the stubs.dir
        // system property.
        assertArrayEquals(File(System.getProperty("stubs.dir"), "server/data/files/Bell Schedule.txt").readBytes(), saved.readBytes())

        // Dismisses the sheet so that it can be opened anew from the list.
        shown<DocumentsBottomSheetDialog>().dismiss()
        waitFor("the sheet to close") { activity.navController.currentDestination?.id == R.id.documentsFragment }
        openSheet(documents).downloadButton.performClick()
        dialog = bindingOf(shown<DownloadFileDialog>())
        // The second download enqueued a second request.
        assertEquals(2, downloads.requestCount)
        // Cancel closes the dialog.
        dialog.cancelButton.performClick()
        waitFor("the dialog to close") { activity.navController.currentDestination?.id != R.id.downloadFileDialog }
        // After the cancel, the shadow has no request under the second id.
        assertEquals(null, downloads.getRequest(id + 1))
    }

    @Test
    fun searchListsMatchesFromAllFoldersAndBackClosesIt() {
        val documents = openDocuments()
        documents.waitForRows(root)
        // The search item is expanded and queried by hand, as a user would.
        val search = documents.binding.toolbar.menu.findItem(R.id.menu_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("schedule", true)
        // The lowercase query matches capitalised names, across the root and the nested folders.
        documents.waitForRows(listOf("Bell Schedule.txt 160 B Share", "Meeting Schedule.txt 153 B Share",
            "Spending Schedule.csv 61 B Share"))

        // Back first collapses the search and restores the root rows.
        activity.onBackPressed()
        documents.waitForRows(root)
        assertFalse(search.isActionViewExpanded)
        // Collapsing the search keeps the documents destination.
        assertEquals(R.id.documentsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun withoutTheServerAnErrorShowsAndTheListIsEmpty() {
        // The server stops just before the section is tapped, so the documents load fails.
        val documents = openDocuments(beforeTap = { server.stop() })
        // On failure the list shows its empty text.
        waitFor("the empty text") { texts(documents.requireView()).contains("No documents to show") }
        // A toast reports the connection failure.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"))
        // No rows are laid out.
        assertEquals(listOf<String>(), documents.rows())
    }
}

