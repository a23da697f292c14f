package com.branelor.app.common.ui.state

/** The state of a load: in progress, done (with its data), or failed. */
sealed class Resource(val data: Any? = null) {
    /** The load is in progress. */
    object Loading : Resource()
    class Success(data: Any? = null) : Resource(data)
    /**
     * Carries no data, and the message may be null.
     */
    class ErrorResource(val message: String?) : Resource()
}
