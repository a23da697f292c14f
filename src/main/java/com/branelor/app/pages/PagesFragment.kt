/*
 * Shows tabbed content pages in a WebView. When the section entry is of the pages kind, a
 * repository's loading block is wrapped in a LiveData and added as a source of the view model's
 * list entries. Those entries rebuild the tabs, and selecting a tab passes its position to the
 * view model. The resulting content is loaded into the WebView either as a URL or as inline HTML.
 * The fragment's lifecycle pauses and resumes the WebView, and back presses go through WebView
 * history first.
 */
package com.branelor.app.pages

import android.annotation.SuppressLint
import android.util.Base64
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.transition.TransitionManager
import app.common.ui.ExternalLinkClient
import com.branelor.app.common.ui.base.BaseFragment2
import shared.core.app.ui.fragment.BackPressHandler
import app.ui.binding2.PagesFragmentBinding
import app.main.menu.sections.ContentKind
import com.branelor.app.pages.data.PagesRepository
import com.branelor.re1valley.R
import com.google.android.material.tabs.TabLayout
import java.net.URLEncoder
import java.util.Locale

class PagesFragment : BaseFragment2<PagesFragmentBinding>(), BackPressHandler {

    private val viewModel: PagesViewModel by viewModels { viewModelFactory }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.webViewClient = ExternalLinkClient(requireActivity())

        binding.tabLayout.run {
            val listener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab positions match the order in which entries were added, so the position
                    // works as an entry index.
                    viewModel.select(tab.position)
                }
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            }
            addOnTabSelectedListener(listener)
        }

        viewModel.sectionEntry.observe(viewLifecycleOwner) { section ->
            when(section.kind) {
                ContentKind.PAGES -> {
                    // Each PAGES emission builds a fresh repository and LiveData, so each emission
                    // adds its own source to listEntries.
                    val repository = PagesRepository(viewModel.source)
                    // The liveData builder runs pagesBlock only once the LiveData becomes active,
                    // which happens through listEntries having an active observer.
                    val liveData = liveData(block = repository.pagesBlock)
                    viewModel.listEntries.addSource(liveData, PagesSourceObserver(viewModel, liveData))
                }
                else -> Unit
             }
        }

        viewModel.listEntries.observe(viewLifecycleOwner) { entries ->
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, null)
            // An empty list keeps the current tabs; a non-empty one replaces all of them.
            if(entries.isNotEmpty()) {
                // Adding a tab to an empty TabLayout selects it, so a rebuild also fires
                // onTabSelected and selects position 0.
                binding.tabLayout.removeAllTabs()
                entries.forEach { entry ->
                    binding.tabLayout.run { addTab(newTab().apply { text = entry.title }) }
                }
            }
        }

        viewModel.content.observe(viewLifecycleOwner) { page ->
            var content = page.content
            // A plain link is loaded as a URL; anything else is treated as HTML markup
            if (content.startsWith("http")
                && !content.contains("href=\"http")
                && !content.contains("src=\"http")) {
                val cookieManager: CookieManager = CookieManager.getInstance()
                // These cookie and mixed-content settings stay on the WebView after later HTML
                // loads; the HTML branch only resets the overview and wide-viewport flags.
                cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
                binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                binding.webView.settings.loadWithOverviewMode = true
                binding.webView.settings.useWideViewPort = true
                binding.webView.refreshDrawableState()
                if (content.lowercase(Locale.ROOT).endsWith(".pdf")
                    || content.lowercase(Locale.ROOT).endsWith(".co/")) {
                    binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=${URLEncoder.encode(content, "UTF-8")}")
                } else
                    binding.webView.loadUrl(content)
            } else {
                // Turns off the overview and wide-viewport flags that an earlier URL load may have
                // switched on.
                binding.webView.settings.loadWithOverviewMode = false
                binding.webView.settings.useWideViewPort = false
                // Encoding as base64 keeps characters such as # or % in the markup from being read
                // as URL syntax by loadData.
                content = Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
                binding.webView.loadData(content, "text/html; charset=utf-8", "base64")
            }
            // WebView history is cleared each time new content arrives; allowBackPress depends on
            // that history.
            binding.webView.clearHistory()
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        // pauseTimers acts on every WebView in the process, not only this one; onResume reverses
        // it.
        binding.webView.pauseTimers()
    }

    override fun onStop() {
        super.onStop()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    override fun allowBackPress(): Boolean {
        return when {
            // Returns true only when the WebView has no page to go back to. Otherwise it steps the
            // WebView back one page and returns false.
            !binding.webView.canGoBack() -> true
            else -> {
                binding.webView.goBack()
                false
            }
        }
    }

    override fun getLayoutId(): Int
        = R.layout.pages_fragment
}
