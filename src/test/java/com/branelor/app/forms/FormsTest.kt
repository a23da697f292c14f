/*
 * Robolectric tests of a server-defined form in the district office's "Ask a Teacher" section. The
 * @Before step launches the app and waits for Submit, so every test starts on a fully built form,
 * and the test server is stopped after each test. Helpers find views inside the form container by
 * their visible text or hint. The tests check the rendered fields and colours, how chosen answers
 * show, the date picker, what the server receives after submitting, and what happens when sending
 * fails.
 */
package com.branelor.app.forms

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.launchMainActivity
import app.openSection
import app.startServer
import app.texts
import app.viewWithText
import app.waitFor
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FormsTest {

    private val server = startServer()
    private lateinit var forms: FormsFragment
    /**
     * A getter, so it always reads the current binding, even after the form is rebuilt.
     */
    private val container get() = forms.binding.clFormsFragmentContainer

    /** From the app's start: the district office, then its "Ask a Teacher" section in the sections menu. */
    @Before
    fun openForm() {
        forms = launchMainActivity().get().openSection("Riverside District Office", "Ask a Teacher")
        // Submit is the last element, so its presence means the form has been built.
        waitFor("the form") { viewWithText(container, "Submit") != null }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * viewWithText returning null becomes a NullPointerException, failing the test at the missing
     * text.
     */
    private fun tap(text: String) = viewWithText(container, text)!!.performClick()

    /**
     * Looks only at direct children and matches the hint (placeholder), not the heading above the
     * field; first throws if no EditText has that hint.
     */
    private fun input(hint: String) = (0 until container.childCount).map { container.getChildAt(it) }
        .first { it is EditText && it.hint == hint } as EditText

    private fun status() = forms.binding.bFormsStatusMessage.text.toString()

    /** Submits, and lets the "sending" dots run on the UI thread (their render-thread animator never ends here). */
    private fun submit() {
        tap("Submit")
        // "Sending…" is set as soon as Submit is tapped, before any reply.
        assertEquals("Sending…", status())
        (forms.binding.bFormsStatusMessage.icon as AnimatedVectorDrawable).forceAnimationOnUI()
    }

    @Test
    fun showsTheFormFromTheServer() {
        assertEquals("Ask a Teacher", forms.binding.titleView.text.toString())
        assertEquals(Color.parseColor("#FF8F00"), forms.binding.titleView.currentTextColor)
        assertEquals(listOf("Questions for your child's teachers", "A teacher answers within two school days.",
            "About you", "Your name", "Email", "Phone", "Teacher", "Choose a teacher", "Topics", "Choose topics",
            "May the teacher call you?", "Yes", "No", "Best day to meet", "Time", "Send the answer to",
            "Your question", "Submit"), texts(container))
        // Headings take the form's title colour.
        assertEquals(Color.parseColor("#FF8F00"), (viewWithText(container, "Your name") as TextView).currentTextColor)
        assertEquals(InputType.TYPE_CLASS_PHONE, input("Phone number").inputType)
        // Both email kinds are text inputs of the email variation.
        listOf("name@example.org", "Email address").forEach {
            // Both fields expect the text class combined with the email variation flag.
            assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, input(it).inputType)
        }
    }

    @Test
    fun anUnreadableTitleColourIsLeftOut() {
        val heading = viewWithText(container, "About you") as TextView
        // Edits the first form in the server's JSON so its titleColor is a word that cannot be
        // parsed as a colour.
        server.forms()[0].asJsonObject.addProperty("titleColor", "orange")
        // Setting the same value again still notifies observers, which makes the form load anew
        // from the changed JSON.
        forms.formsViewModel.openUrlEvent.value = forms.formsViewModel.openUrlEvent.value
        // A different view instance for "About you" proves the form was rebuilt, not just left as
        // it was.
        waitFor("the form again") { viewWithText(container, "About you").let { it != null && it !== heading } }
        assertEquals(Color.parseColor("#FF8F00"), forms.binding.titleView.currentTextColor)
        // A throwaway TextView with the Body2 appearance gives the default colour that headings
        // fall back to.
        assertEquals(TextView(forms.context).apply { setTextAppearance(R.style.TextAppearance_Branelor_Body2) }.currentTextColor,
            (viewWithText(container, "About you") as TextView).currentTextColor)
    }

    @Test
    fun answersShowInTheirFields() {
        tap("Choose a teacher")
        // The option with an empty label is left out.
        assertEquals(listOf("Ms. Rivera", "Mr. Chen", "Mrs. Okafor"),
            texts(container).dropWhile { it != "Choose a teacher" }.drop(1).take(3))
        tap("Mr. Chen")
        // After a pick, the options' parent is hidden, not just the picked one.
        assertEquals(View.GONE, viewWithText(container, "Ms. Rivera")!!.parent.let { (it as View).visibility })
        // The picked teacher replaces the placeholder under the heading.
        assertEquals(listOf("Teacher", "Mr. Chen", "Topics"), texts(container).dropWhile { it != "Teacher" }.take(3))

        tap("Choose topics")
        tap("Homework")
        tap("Behaviour")
        // The second Homework tap removes it again.
        tap("Homework")
        tap("Grades")
        // The header lists picks in the order they were made (Behaviour, then Grades), while the
        // options keep their own order.
        assertEquals(listOf("Topics", "Behaviour, Grades", "Homework", "Grades", "Behaviour"),
            texts(container).dropWhile { it != "Topics" }.take(5))

        input("Pick a date").performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 4 is May; the field shows it as 5/17/25.
        picker.updateDate(2025, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the picked date") { input("Pick a date").text.toString() == "5/17/25" }
    }

    @Test
    fun sendingShowsSuccessAndTheServerHoldsTheAnswers() {
        input("First and last name").setText("Ann Lee")
        input("name@example.org").setText("ann@example.org")
        tap("Choose a teacher")
        tap("Mrs. Okafor")
        tap("Yes")
        submit()
        // Polls because the reply comes back asynchronously.
        waitFor("the success status") { status() == "Sent, thank you" }
        assertEquals(View.VISIBLE, forms.binding.clFormsStatusMessageFragment.visibility)
        // Submit becomes INVISIBLE rather than GONE while the status panel shows.
        assertEquals(View.INVISIBLE, forms.bSubmit.visibility)
        // The server returns the answers as JSON arrays keyed by field name.
        val answers = server.answers("10110")
        assertEquals("""["Ann Lee"]""", answers["name"].toString())
        assertEquals("""["ann@example.org"]""", answers["email"].toString())
        assertEquals("""["Mrs. Okafor"]""", answers["teacher"].toString())
        assertEquals("""["Yes"]""", answers["call"].toString())
        // Unanswered: the topics header still shows its label, the date and time inputs are empty.
        assertEquals("""[""]""", answers["topics"].toString())
        assertEquals("""["",""]""", answers["meeting"].toString())
    }

    @Test
    fun aFailedSendingGivesTheFormBack() {
        input("First and last name").setText("Ann Lee")
        // Stopping the server before submitting makes the send fail.
        server.stop()
        submit()
        waitFor("the error status") { status() == "Could not send, try again" }
        // After the error, the status panel hides and Submit comes back.
        waitFor("the form back") {
            forms.binding.clFormsStatusMessageFragment.visibility == View.GONE && forms.bSubmit.visibility == View.VISIBLE
        }
        // The typed name survives the failed send.
        assertEquals("Ann Lee", input("First and last name").text.toString())
    }
}
