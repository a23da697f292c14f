package app.documents.provider.domain.models

import com.branelor.app.documents.provider.domain.models.DocumentsFile

/** A folder of a documents section, with the number of entries it holds. */
class DocumentFolder(
    id: Long,
    name: String?,
    @JvmField val itemCount: Int,
    childFile: Boolean,
    rootDirectory: Boolean
) : DocumentsFile(id, name, null, null, childFile, rootDirectory)
