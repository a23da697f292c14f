package app.common.ui

/** A click action handed to a binding, which calls it with the clicked item. */
class ClickCallback<T> {
    var action: ((T) -> Unit)? = null

    fun accept(item: T) {
        action?.invoke(item)
    }
}
