package app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.branelor.app.main.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.ContentServer
import java.io.File
import java.net.Socket
import java.time.Duration

/**
 * The README's start: starts the content-server replacement unless one is listening, starts the app as
 * Android does (the application, then the launcher activity), lets it settle, prints the texts on screen
 * and writes a screenshot to target/launcher.png. Then it taps, in order, the texts the system property
 * "taps" lists ("a|b|c"), as a finger would, each followed by the texts on screen and target/launcher-N.png;
 * "<back>" presses the back button instead.
 * Not a test of its own (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class Launcher {

    @Test
    fun start() {
        // A server already listening on the port is used as it is. Only one started here is
        // stopped at the end.
        val listening = runCatching { Socket("127.0.0.1", ContentServer.DEFAULT_PORT).close() }.isSuccess
        val server = if (listening) null else ContentServer.start(ContentServer.DEFAULT_PORT)
        try {
            // Frames run as the clock is advanced below, so the looping onboarding hint cannot stall the looper.
            ShadowChoreographer.setPaused(true)
            // setup() takes the activity through create, start, resume and becoming visible.
            var activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            show(activity, "launcher.png")
            // Blank entries are dropped, so an unset property taps nothing.
            val taps = System.getProperty("taps").orEmpty().split("|").filter { it.isNotBlank() }
            taps.forEachIndexed { index, text ->
                if (text == BACK) {
                    println("Back")
                    @Suppress("DEPRECATION") activity.onBackPressed()
                    settle()
                    show(activity, "launcher-${index + 1}.png")
                    return@forEachIndexed
                }
                // The activity window comes first and dialogs follow. The reversed search tries
                // the topmost dialog first.
                val screens = listOf(activity.window.decorView) + dialogs(activity.supportFragmentManager)
                val view = screens.reversed().firstNotNullOfOrNull { shownWithText(it, text) }
                    ?: error("\"$text\" is not on screen; on screen: ${screens.flatMap(::texts)}")
                println("Tap: $text")
                // The tap goes to the nearest clickable ancestor, as a touch on the text would
                // reach it. If none is clickable, nothing happens.
                generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
                settle()
                // An activity the tap started comes to the front, as Android would show it.
                shadowOf(activity).nextStartedActivity?.let { intent ->
                    // One for another app (a dialer, maps, a chooser, a permission request): told, and this screen stays.
                    if (intent.component?.packageName != activity.packageName) {
                        // A chooser carries its target in EXTRA_INTENT, so that is printed when
                        // there is no data.
                        println("Started for another app: ${intent.action} ${intent.data ?: intent.getParcelableExtra(Intent.EXTRA_INTENT) ?: intent.extras}")
                        return@let
                    }
                    // The new activity is built from the tap's intent. The earlier one is no
                    // longer shown or tapped.
                    val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
                    activity = Robolectric.buildActivity(type, intent).setup().get()
                    settle()
                }
                show(activity, "launcher-${index + 1}.png")
            }
        } finally {
            // Null when a server was already listening, so that one is left running.
            server?.stop()
        }
    }

    /** The view in [root] that a user sees showing exactly [text]. */
    private fun shownWithText(root: View, text: String): View? = when {
        // A hidden view hides all its children too.
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownWithText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * 150 rounds of 20 ms advance the clock by 3 s. The real sleeps let work on other threads move
     * on.
     */
    private fun settle() = repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    /** Prints the texts on screen and in its dialogs, and draws them into target/[name]. */
    private fun show(activity: FragmentActivity, name: String) {
        println("On screen:")
        texts(activity.window.decorView).forEach { println("  $it") }
        val screen = activity.window.decorView
        // The decor view must be laid out. A width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        dialogs(activity.supportFragmentManager).forEach { dialog ->
            println("In a dialog:")
            texts(dialog).forEach { println("  $it") }
            // Dialogs are windows of their own: drawn over the screen, centred.
            canvas.save()
            // For example, on the 360x640 screen a 300x200 dialog is drawn from (30, 220).
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val file = File("target/$name")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Child fragment managers are searched too, so dialogs of nested fragments are found.
     */
    private fun dialogs(fragments: FragmentManager): List<View> = fragments.fragments.flatMap { fragment: Fragment ->
        val own = (fragment as? DialogFragment)?.dialog?.window?.decorView
        listOfNotNull(own) + dialogs(fragment.childFragmentManager)
    }

    private companion object {
        /**
         * A "taps" entry equal to this presses back instead of tapping a text.
         */
        const val BACK = "<back>"
    }
}
