package app

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.ContentServer
import java.time.Duration

const val DEVICE_ID = "device-1"

/** Starts the content-server replacement on the port the app's server_url names, and fixes this device's id. */
fun startServer(): ContentServer {
    Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver,
        Settings.Secure.ANDROID_ID, DEVICE_ID)
    return ContentServer.start(ContentServer.DEFAULT_PORT)
}

/** Runs the main looper (and its clock) until [done] holds, failing after thirty seconds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** The texts a user sees in this view and its children, in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> listOf()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** The view in [root] that shows exactly [text]. */
fun viewWithText(root: View, text: String): View? = when {
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}

/** Starts MainActivity as Android starts the launcher activity. */
fun launchMainActivity(): ActivityController<MainActivity> {
    // Frames run only as the clock is advanced (waitFor does), so the looping onboarding hint cannot
    // keep the looper busy for ever.
    ShadowChoreographer.setPaused(true)
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    return controller.setup()
}
