package app.common.theme

/** A dialog that names the theme of its window. */
interface ThemeProvider {
    /**
     * A theme resource id, used for the dialog's window.
     */
    fun getTheme(): Int
}
