package com.branelor.app.documents.provider.domain.models

import java.io.Serializable

/**
 * An entry of a documents section: a file, or a folder ([app.documents.provider.domain.models.DocumentFolder]).
 * The list marks how it shows an entry: [isParentFolder] the open folder's own row or a top-level folder,
 * [isChildFile] an entry inside the open folder, [isRootDirectory] a folder at the top of the section.
 */
open class DocumentsFile(
    val id: Long,
    val fileName: String?,
    val fileExtension: String?,
    val fileSize: String?,
    val url: String
) : Serializable {
    /**
     * These flags are not constructor parameters. They are set after creation and travel with the
     * object when it is serialized.
     */
    var isParentFolder = false

    /**
     * JvmName gives Java the getters getChildFile and getRootDirectory instead of isChildFile and
     * isRootDirectory.
     */
    @get:JvmName("getChildFile")
    var isChildFile = false

    @get:JvmName("getRootDirectory")
    var isRootDirectory = false
}
