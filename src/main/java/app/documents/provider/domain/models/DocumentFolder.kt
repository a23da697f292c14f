package app.documents.provider.domain.models

import com.branelor.app.documents.provider.domain.models.DocumentsFile

/** A folder of a documents section, with the number of entries it holds and, once loaded, its files and folders. */
class DocumentFolder(
    id: Long,
    name: String?,
    @JvmField val itemCount: Int,
    val files: List<DocumentsFile>? = null,
    val folders: List<DocumentFolder>? = null
) : DocumentsFile(id, name, null, null, "") {
    /**
     * The name passed in is stored as the base entry's fileName; this reads it back.
     */
    val name: String? get() = fileName
}
