/*
 * Shows one news article in a bottom sheet. onCreate reads the article from the navigation
 * arguments and copies its gallery list. onCreateDialog then binds the layout, renders the article
 * HTML in a WebView, loads the avatar and cover with Glide, and sends taps on the cover or on a
 * page image to the gallery and link taps to an in-app web view. When the dialog shows, a floating
 * share button is added to the sheet. The button stays disabled until onActivityResult sees
 * request code 111.
 */
package com.branelor.app.news.details

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.app.news.list.details.NewsDetailsDialogFragmentArgs
import com.branelor.app.news.provider.domain.models.NewsArticle
import app.ui.binding2.NewsDetailDialogFragmentBinding
import app.common.extensions.themeColor
import com.branelor.re1valley.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    private val args: NewsDetailsDialogFragmentArgs by navArgs()
    /**
     * Assigned only when the article has gallery images, and every read sits behind a non-empty
     * check on gallery_images, so it is not read uninitialized.
     */
    private lateinit var imagesToGallery: Array<String>
    private lateinit var newsArticle: NewsArticle
    private lateinit var binding: NewsDetailDialogFragmentBinding
    /**
     * Set only inside the show listener, so onActivityResult relies on the dialog having been
     * shown before a share result arrives.
     */
    private lateinit var fab: FloatingActionButton
    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Branelor_BottomSheetDialog_TransparentBg
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.news_detail_dialog_fragment, null)

        // bind returns null when the layout is not a data-binding layout, and the !! fails at once
        // in that case.
        binding = DataBindingUtil.bind(view)!!
        dialog.setContentView(view)

        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)

        dialog.setOnShowListener {
            val coordinatorLayout =
                (it as BottomSheetDialog).findViewById<CoordinatorLayout>(R.id.coordinator)
            // Inflated with attachToRoot false so it takes the coordinator's layout params. If the
            // coordinator is not found, the button is still created and wired but never added.
            fab = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.fab_news, coordinatorLayout, false) as FloatingActionButton
            coordinatorLayout?.addView(fab)

            fab.setOnClickListener {
                val intentShare = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, newsArticle.link)
                    putExtra(Intent.EXTRA_TITLE, newsArticle.title)
                }
                val shareIntent = Intent.createChooser(intentShare, null)
                // Disabling the button keeps repeated taps from opening several choosers. It is
                // enabled again only when the result for request code 111 comes back.
                fab.isEnabled = false
                startActivityForResult(shareIntent, 111)
            }

            // Leave room below the content so the floating share button does not cover it
            fab.post {
                // Posting waits for layout so fab.height is measured instead of 0. For example, a
                // 56px button with a 16px bottom margin gives 72px of bottom padding.
                binding.nsvNewsDialog.setPadding(
                    binding.nsvNewsDialog.paddingLeft,
                    binding.nsvNewsDialog.paddingTop,
                    binding.nsvNewsDialog.paddingRight,
                    fab.height + ((fab.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                )
            }
        }


        binding.article = newsArticle
        binding.ivNewsListItemCover.setOnClickListener {
            if (!newsArticle.gallery_images.isNullOrEmpty()) {
                // indexOf returns -1 when the cover URL is not in the gallery list, and that -1 is
                // passed on as the start position.
                val position =
                    imagesToGallery.indexOf(newsArticle.cover_image)
                findNavController().navigate(
                    R.id.action_newsDetailsFragment_to_newsGalleryActivity, Bundle().apply {
                        putStringArray("images", imagesToGallery)
                        putInt("position", position)
                    }
                )
            }
        }

        if (!newsArticle.content.isNullOrEmpty()) {
            binding.wvNewsDialogFragment.settings.javaScriptEnabled = true
            // Every navigation the page asks for opens the web view destination instead. Returning
            // true keeps the WebView from loading the URL itself.
            binding.wvNewsDialogFragment.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    findNavController().navigate(
                        R.id.action_newsDetailsFragment_to_webViewActivity,
                        Bundle().apply {
                            putString("url", url)
                            putString("title", null)
                        }
                    )
                    return true
                }
            }

            // themeColor gives an ARGB int. An opaque purple becomes "#ff6200ee", substring(3)
            // drops "#ff", and the style receives "#6200ee".
            val color =
                "#" + Integer.toHexString(requireContext().themeColor(R.attr.colorPrimary))
            val htmlLinkColorPrimaryOverride =
                "<style> a { color: " + "#" + color.substring(3) + " !important; overflow-wrap: break-word;} iframe {display: inline; height: auto; width: 100%; } body { display: block; margin: 0px; } img{max-width:100%; height:auto !important; width:auto !important;} </style>" + newsArticle.content

            val byteArray: ByteArray = htmlLinkColorPrimaryOverride.toByteArray(Charsets.UTF_8)
            // Base64 keeps characters such as '#' and '%' in the HTML from being read as URL
            // syntax by loadData.
            val encoded: String = Base64.encodeToString(byteArray, Base64.NO_PADDING)

            binding.wvNewsDialogFragment.loadData(
                encoded,
                "text/html; charset=utf-8",
                "base64"
            )

            binding.wvNewsDialogFragment.visibility = View.VISIBLE
        } else {
            binding.wvNewsDialogFragment.visibility = View.GONE
        }

        // Returning false lets the WebView still scroll and handle clicks. On finger-up, an image
        // hit test's extra holds the image URL, which is looked up in the gallery; an unknown URL
        // gives position -1.
        binding.wvNewsDialogFragment.setOnTouchListener { v, event ->
            if (event != null) {
                if (event.action == MotionEvent.ACTION_UP) {
                    val hitTestResult = binding.wvNewsDialogFragment.hitTestResult
                    if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE && !newsArticle.gallery_images.isNullOrEmpty()) {
                        val position = imagesToGallery.indexOf(hitTestResult.extra)
                        findNavController().navigate(
                            R.id.action_newsDetailsFragment_to_newsGalleryActivity, Bundle().apply {
                                putStringArray("images", imagesToGallery)
                                putInt("position", position)
                            }
                        )
                    }
                }
            }
            false
        }

        // The avatar is requested even when author_avatar is empty, with no placeholder set here.
        Glide.with(this)
            .load(
                newsArticle.author_avatar
            )
            .apply(RequestOptions.centerCropTransform())
            .into(binding.userAvatar)

        if (!newsArticle.cover_image.isNullOrBlank()) {
            // Only the top corners are rounded, 14dp in pixels. At density 3 that is 42px, which
            // matches a sheet with square bottom edges.
            Glide.with(view.context).load(newsArticle.cover_image)
                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        view.resources.displayMetrics.density * 14F,
                        view.resources.displayMetrics.density * 14F,
                        0F,
                        0F
                    )
                )
                .into(binding.ivNewsListItemCover)
        } else {
            // With no cover, the image is hidden and the container gets a drawable background
            // instead.
            binding.container.setBackgroundResource(R.drawable.news_detail_background)
            binding.ivNewsListItemCover.visibility = View.GONE
        }

        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 111 is the request code used when the share chooser starts. Any other request is
        // ignored.
        if (requestCode == 111) {
            fab.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsArticle = args.newsArticle
        // When gallery_images is null, imagesToGallery stays unassigned. This is safe only because
        // both gallery taps check gallery_images first.
        newsArticle.gallery_images?.let { imagesToGallery = it.toTypedArray() }
    }
}
