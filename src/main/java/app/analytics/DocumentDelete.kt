/*
 * An event that carries a list of documents to delete, built from a list, from one document, or
 * from several.
 */
package app.analytics

import events.Event
import onepoint.OnePointDocument

class DocumentDelete(
    private val documents: ArrayList<OnePointDocument> = ArrayList()
) : Event(){

    /**
     * Starts from the primary constructor's new empty list, then adds the single document.
     */
    constructor(document: OnePointDocument) : this(){
        documents.add(document)
    }

    constructor(vararg documents: OnePointDocument) : this(){
        this.documents.addAll(documents)
    }

    fun getDocuments(): ArrayList<OnePointDocument>{
        // Returns the live list, not a copy, so changes show up in equals and hashCode.
        return documents
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDelete) return false

        if (documents != other.documents) return false

        return true
    }

    override fun hashCode(): Int {
        return documents.hashCode()
    }

    override fun toString(): String {
        return "DocumentDelete(documents=$documents)"
    }

}
