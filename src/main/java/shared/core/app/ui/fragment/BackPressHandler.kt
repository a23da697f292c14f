package shared.core.app.ui.fragment

/** A screen that may keep the back press for itself. */
interface BackPressHandler {
    /** True lets the activity handle back. */
    fun allowBackPress(): Boolean
}
