package app.athletics.list

import android.widget.TextView
import app.athletics.data.model.score.AthleticScore

/** Once laid out, puts a matchup that does not fit on one line on three: opponent, "vs", home team. */
class ScoreTitleAligner(private val view: TextView, private val score: AthleticScore) : Runnable {

    override fun run() {
        // With no layout yet, the line count is taken as 0 and the text is left as it is.
        if ((view.layout?.lineCount ?: 0) > 1) view.text = "${score.opponent}\nvs\n${score.homeTeam}"
    }
}
