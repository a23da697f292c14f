package com.branelor.app.staff.provider.domain.models

import java.io.Serializable

/** A member of a school's staff directory. */
data class StaffMember(
    val id: Long,
    val first: String?,
    val last: String?,
    val fullName: String?,
    val title: String?,
    val department: String?,
    val phoneNumber: String?,
    val email: String?,
    val link: String?,
    val avatar: String?
) : Serializable
