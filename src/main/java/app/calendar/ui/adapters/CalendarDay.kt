package app.calendar.ui.adapters

/** A cell of a calendar month: the date it stands for ("" for a blank cell) and its day number. */
data class CalendarDay(@JvmField val date: String?, @JvmField val day: String?) {
    /** A day is known by its date. */
    val id: String? get() = date
}
