package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
 * and writes a screenshot to target/launcher.png. Not a test of its own (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class Launcher {

    @Test
    fun start() {
        val listening = runCatching { Socket("127.0.0.1", ContentServer.DEFAULT_PORT).close() }.isSuccess
        val server = if (listening) null else ContentServer.start(ContentServer.DEFAULT_PORT)
        try {
            // Frames run as the clock is advanced below, so the looping onboarding hint cannot stall the looper.
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(150) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
            println("On screen:")
            texts(activity.window.decorView).forEach { println("  $it") }
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            screen.draw(canvas)
            dialogs(activity.supportFragmentManager).forEach { dialog ->
                println("In a dialog:")
                texts(dialog).forEach { println("  $it") }
                // Dialogs are windows of their own: drawn over the screen, centred.
                canvas.save()
                canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
            val file = File("target/launcher.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } finally {
            server?.stop()
        }
    }

    private fun dialogs(fragments: FragmentManager): List<View> = fragments.fragments.flatMap { fragment: Fragment ->
        val own = (fragment as? DialogFragment)?.dialog?.window?.decorView
        listOfNotNull(own) + dialogs(fragment.childFragmentManager)
    }
}
