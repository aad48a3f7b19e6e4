/*
 * Fetches the organisation's scanned documents and parses the reply into OnePointDocument objects.
 * createCall builds a JSON filter from the shared OnePoint.OnePointState (account, document type
 * and folder) or from an explicit package value. onData then fills the list that getDocuments
 * returns. equals and hashCode include that list, so they change once data arrives.
 */
package app.network

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.network2.ApiRequest
import okhttp3.ResponseBody
import onepoint.OnePointDocument
import retrofit2.Call
import ru.galratec.onepoint.OnePoint

class GetDocuments(private val packageValue: String? = null, private val documents: ArrayList<OnePointDocument> = ArrayList()) : ApiRequest<GetDocuments.DocumentsApi, GetDocuments>(GetDocuments.DocumentsApi::class.java) {

    override fun onData(data: JsonElement) {
        // Each reply replaces the list, so a repeated request does not stack duplicates.
        documents.clear()
        for (jsonElement in data.asJsonArray) {
            jsonElement.asJsonObject.apply {
                get("file_info")?.let {
                    // Only array items with a "file_info" member are kept, and the rest are
                    // skipped. "guid" and "bc" must be present, since asString is called on them.
                    // "package" and "attributes" are passed on as raw elements, which may be null.
                    documents.add(
                        OnePointDocument(
                            get("guid").asString, get("bc").asString, get("package"), get("attributes"), it.asJsonObject
                        )
                    )
                }
            }
        }
    }

    override fun createCall(api: DocumentsApi): Call<ResponseBody> {
        // Filter: scanned documents, either of the current folder and user or of the given package
        val jsonObj = JsonObject().apply {
            // When no type is set, Gson writes null for this property.
            addProperty("type_code", OnePoint.OnePointState.type?.code)
        }
        val array = JsonArray()
        array.add(JsonObject().apply {
            addProperty("attr_code", "has_scan")
            addProperty("attr_val", "true")
            addProperty("condition", "=")
        })
        // Without a package there are three conditions: has_scan, folder = current folder guid,
        // and created_by = $current_user. With packageValue "P1" there are two: has_scan and
        // package = "P1".
        if (packageValue == null) {
            array.add(JsonObject().apply {
                addProperty("attr_code", "folder")
                addProperty("attr_val", OnePoint.OnePointState.folder?.guid)
                addProperty("condition", "=")
            })
            array.add(JsonObject().apply {
                addProperty("attr_code", "created_by")
                // The backslash keeps Kotlin from treating $current_user as a template, so the
                // literal text is sent.
                addProperty("attr_val", "\$current_user")
                addProperty("condition", "=")
            })
        } else {
            array.add(JsonObject().apply {
                addProperty("attr_code", "package")
                addProperty("attr_val", packageValue)
                addProperty("condition", "=")
            })
        }
        jsonObj.add("system_attributes", array)
        // accountId must be set before the call is built, or the !! throws. The filter travels as
        // the JSON text of jsonObj in an encoded query parameter.
        return api.getRegUnits(OnePoint.OnePointState.accountId!!, jsonObj.toString(), deviceInfo())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetDocuments) return false

        if (packageValue != other.packageValue) return false
        if (documents != other.documents) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packageValue?.hashCode() ?: 0
        result = 31 * result + documents.hashCode()
        return result
    }

    fun getDocuments(): ArrayList<OnePointDocument>{
        return documents
    }

    override fun toString(): String {
        return "GetDocuments(packageValue=$packageValue, documents=$documents)"
    }

    interface DocumentsApi {
        @retrofit2.http.GET("organizations/{guid}/regunits/")
        fun getRegUnits(@retrofit2.http.Path("guid") guid: String, @retrofit2.http.Query(value = "filter", encoded = true) filter: String, @retrofit2.http.Query(value = "deviceGuid", encoded = true) id: String): Call<ResponseBody>
    }
}
