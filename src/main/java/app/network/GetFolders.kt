/*
 * Fetches the folders for the organisation and document type held in OnePoint.OnePointState.
 * onData rebuilds the list returned by getFolders from the reply's JSON array, one OnePointFolder
 * per item. equals and hashCode follow that mutable list.
 */
package app.network

import com.google.gson.JsonElement
import app.network2.ApiRequest
import okhttp3.ResponseBody
import onepoint.OnePointFolder
import retrofit2.Call
import ru.galratec.onepoint.OnePoint

class GetFolders(private val folders: ArrayList<OnePointFolder> = ArrayList<OnePointFolder>()) : ApiRequest<GetFolders.FoldersApi, GetFolders>(GetFolders.FoldersApi::class.java) {

    override fun onData(data: JsonElement) {
        // The list is cleared first, so a repeated reply replaces the earlier folders instead of
        // adding to them.
        folders.clear()
        for (jsonElement in data.asJsonArray) {
            folders.add(OnePointFolder(jsonElement.asJsonObject))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetFolders) return false

        if (folders != other.folders) return false

        return true
    }

    override fun hashCode(): Int {
        return folders.hashCode()
    }

    fun getFolders(): ArrayList<OnePointFolder>{
        return folders
    }

    override fun createCall(api: GetFolders.FoldersApi): Call<ResponseBody> {
        // accountId and type must both be set, or the !! throws. The type's guid fills the type_id
        // path segment, and the account fills guid.
        return api.getFolders(OnePoint.OnePointState.accountId!!, OnePoint.OnePointState.type!!.guid, deviceInfo())
    }

    override fun toString(): String {
        return "GetFolders(folders=$folders)"
    }

    interface FoldersApi {
        @retrofit2.http.GET("organizations/{guid}/types/{type_id}/folders/?")
        fun getFolders(@retrofit2.http.Path("guid") guid: String, @retrofit2.http.Path("type_id") type: String, @retrofit2.http.Query(value = "deviceGuid", encoded = true) id: String): Call<ResponseBody>
    }
}
