package com.branelor.app.documents.provider.domain.models

import java.io.Serializable

/**
 * An entry of a documents section: a file, or a folder ([app.documents.provider.domain.models.DocumentFolder]).
 * [childFile]: the entry lies inside a folder; [rootDirectory]: a folder at the top of the section.
 */
open class DocumentsFile(
    val id: Long,
    val fileName: String?,
    val fileExtension: String?,
    val fileSize: String?,
    val childFile: Boolean,
    val rootDirectory: Boolean
) : Serializable
