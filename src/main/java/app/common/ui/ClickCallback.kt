package app.common.ui

/** A click action handed to a binding, which calls it with the clicked item. */
class ClickCallback<T> {
    var action: ((T) -> Unit)? = null

    /** The action for a click on one of several items: the items and the clicked one's index. */
    var indexedAction: ((T, Int) -> Unit)? = null

    fun accept(item: T) {
        // With no action set, a click does nothing. indexedAction is never called here.
        action?.invoke(item)
    }
}
