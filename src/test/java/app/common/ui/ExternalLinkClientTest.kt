/*
 * Checks how ExternalLinkClient routes URLs, using a Robolectric activity and WebView. A tel link
 * becomes a dial intent, a PDF link becomes a view intent, and a plain page stays in the WebView.
 * An intent link whose app is missing loads its web fallback, and otherwise loads nothing. A PDF
 * passed to handleUrl with false finishes the activity.
 */
package app.common.ui

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalLinkClientTest {

    /**
     * JUnit builds a new instance for each test, so started intents and loaded URLs do not carry
     * over between tests.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    private val client = ExternalLinkClient(activity, true)

    @Test
    fun linksLeaveTheWebViewAsTheRulesSay() {
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5551234"))
        // nextStartedActivity consumes started intents in order, so each check reads only the
        // intent the preceding call started.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5551234", dial.dataString)

        // The upper-case extension shows that the PDF match ignores case.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://school.example/menu.PDF"))
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://school.example/menu.PDF", view.dataString)
        assertFalse(activity.isFinishing)

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://school.example/news"))
        // Null here shows that the plain https link started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun intentLinkWithoutTargetLoadsItsFallback() {
        // The fallback is percent-encoded in the link, and the assertion expects it decoded.
        val url = "intent://open/#Intent;scheme=missingapp;package=org.example.missing;" +
            "S.browser_fallback_url=https%3A%2F%2Fschool.example%2Ffallback;end"
        assertTrue(client.shouldOverrideUrlLoading(webView, url))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("https://school.example/fallback", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aNonWebFallbackOrABrokenIntentLinkLoadsNothing() {
        val url = "intent://open/#Intent;scheme=missingapp;package=org.example.missing;" +
            "S.browser_fallback_url=mailto%3Aoffice%40school.example;end"
        assertTrue(client.shouldOverrideUrlLoading(webView, url))
        assertNull(shadowOf(webView).lastLoadedUrl)
        // A link without an end marker is still claimed (true), yet nothing is started for it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://open/#Intent;scheme=missingapp"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pdfLinkOutsideALoadOverrideFinishesTheActivity() {
        // The third argument is false, the case the test's name calls outside a load override.
        assertTrue(client.handleUrl(webView, "https://school.example/form.pdf", false))
        assertTrue(activity.isFinishing)
    }
}
