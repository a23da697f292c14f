package com.branelor.app.main.activity.repositories.local.models

import java.io.Serializable

/** Anything picked by id in a selection list (schools, push groups, filters). */
interface IdName : Serializable {
    /**
     * Used as the key when an item is selected. The interface extends Serializable, so an item can
     * travel in a Bundle.
     */
    val id: Long
    val name: String
}
