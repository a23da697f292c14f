package app.athletics.data.model.score

/** One line of a score's details. */
data class ScoreDetail(@JvmField val text: String?)
