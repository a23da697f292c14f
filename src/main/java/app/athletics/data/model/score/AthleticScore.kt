package app.athletics.data.model.score

/** A game or other athletics event of a team, with its score when played. */
data class AthleticScore(
    @JvmField val id: Long,
    @JvmField val homeTeam: String?,
    @JvmField val awayTeam: String?,
    @JvmField val opponent: String?,
    @JvmField val scoreTitle: String?,
    @JvmField val scoreSubtitle: String?,
    @JvmField val venue: String?,
    @JvmField val date: String?,
    @JvmField val result: String?,
    @JvmField val notes: String?,
    @JvmField val isGame: Boolean,
    @JvmField val isUpcoming: Boolean,
    /** The card shows its details. */
    @JvmField var expanded: Boolean,
    @JvmField val details: ArrayList<ScoreDetail>
)
