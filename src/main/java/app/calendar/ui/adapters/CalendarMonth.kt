package app.calendar.ui.adapters

/**
 * A page of the calendar: [date] is "M-yyyy" (its first "-" field is the month number), [title] the
 * month as shown, and [days] its cells from Monday on, blank ones first.
 */
data class CalendarMonth(val date: String, val title: String, val days: List<CalendarDay>) {
    /** A month is known by its date. */
    val id: String get() = date
}
