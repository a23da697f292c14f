package app.provider.api.model

import app.events.data.model.EventItem

/** A page of a section's events, and the days ("yyyy-MM-dd") its events take. */
data class EventsResponse(val events: List<EventItem>?, val dates: List<String>?)
