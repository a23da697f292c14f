/*
 * Body of fetchStaff; StaffViewModel treats a null list as a failed load.
 */
package app.provider.api.model

import com.branelor.app.staff.provider.domain.models.StaffMember

data class StaffResponse(val staff: List<StaffMember>?)
