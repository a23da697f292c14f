/*
 * Lists the kinds of section, each holding the keywords that name it.
 */
package app.main.menu.sections

/** The kinds of section a school offers, each with the keywords the server names it by. */
enum class ContentKind(vararg keywords: String) {
    HOME("home"),
    LIVE_FEED("live_feed", "live_feeds"),
    NEWS("articles", "news", "news_feed"),
    COMBINED_FEED("feed", "combined_feed"),
    EVENTS("events", "events2"),
    ATHLETICS("scores_schedules", "athletics", "sports", "athletics2"),
    STAFF("directories", "staff", "directory", "faculty"),
    DINING("menus", "dining", "dining2"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    PAGES("about_us", "handbook", "district_policies", "skyward", "social_media"),
    FORMS("admin_questions", "ask_a_teacher", "bus_information", "lunch_information", "registration_form",
        "student_organization_form", "tech_support", "weather_form"),
    /**
     * Both SETTINGS and DEFAULT list the empty string, so an empty keyword alone does not single
     * out one kind.
     */
    SETTINGS("settings", ""),
    DEFAULT("");

    /**
     * Copies the vararg array into a list, keeping the order the keywords are written in.
     */
    val keywords: List<String> = listOf(*keywords)
}
