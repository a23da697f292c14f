package app.provider.api.model

import com.branelor.app.documents.provider.domain.models.DocumentsFile

/** The files and folders of a documents section or one of its folders, or those matching a search. */
data class DocumentsResponse(val files: List<DocumentsFile>?, val folders: List<Folder>?) {
    /**
     * Its id is the folderId that fetchDocuments takes to list this folder.
     */
    data class Folder(val id: Long, val name: String?, val itemCount: Int)
}
