package app.home.feed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.events.data.model.EventItem
import app.main.menu.sections.ContentKind
import app.main.phone.MainActivityViewModel
import app.valsalin.model.ValsaLinItem

/** A span of a row's source, drawn without the link underline. */
class ClickableSpanNoUnderline : ClickableSpan() {
    /**
     * A tap on the span does nothing here.
     */
    override fun onClick(widget: View) {}

    /**
     * Super is not called, so the text keeps its own paint: no underline and no link colour
     * either.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

/** An article row: opens the article's sheet. */
class NewsClickListener(private val viewModel: HomeFeedViewModel, private val item: ValsaLinItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // An item without an article opens nothing.
        item.article?.let { viewModel.navigate(ActionHomeFragmentToNewsDetailsFragment(it)) }
    }
}

/** A post row: opens the live feed at this post. */
class LiveFeedClickListener(private val mainActivityViewModel: MainActivityViewModel, private val item: ValsaLinItem) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Set before the section switches, so the opened live feed can already read which post to
        // scroll to.
        mainActivityViewModel.idToScroll.value = item.id
        mainActivityViewModel.selectKind(ContentKind.LIVE_FEED)
    }
}

/** An event card: opens the events at this event. */
class EventClickListener(private val mainActivityViewModel: MainActivityViewModel, private val event: EventItem) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Set before the switch, for the same reason as for a post.
        mainActivityViewModel.idToScroll.value = event.id
        mainActivityViewModel.selectKind(ContentKind.EVENTS)
    }
}

/** The see-all card: opens the events. */
class SeeAllClickListener(private val mainActivityViewModel: MainActivityViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        mainActivityViewModel.selectKind(ContentKind.EVENTS)
    }
}
