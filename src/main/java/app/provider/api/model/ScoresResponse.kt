package app.provider.api.model

import app.athletics.data.model.score.AthleticScore

/** A page of a section's scores, and the days ("yyyy-MM-dd") its scores are on. */
data class ScoresResponse(val scores: List<AthleticScore>?, val dates: List<String>?)
