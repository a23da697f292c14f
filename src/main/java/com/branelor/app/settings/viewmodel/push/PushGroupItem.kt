package com.branelor.app.settings.viewmodel.push

import com.branelor.app.main.activity.repositories.local.models.IdName

/** A group of push messages of a school that the device can be in. */
data class PushGroupItem(override val id: Long, override val name: String) : IdName
