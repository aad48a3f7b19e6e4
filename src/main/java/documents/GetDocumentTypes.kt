/*
 * Fetches the organization's document-type dictionary and turns it into OnePointCatalog entries in
 * `types`. onData expects a JSON array of objects, each with a string "value". Every element adds
 * one entry, in array order. The list is only appended to and is never cleared.
 */
package documents

import app.network2.ApiRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import onepoint.OnePointCatalog
import ru.galratec.onepoint.OnePoint.OnePointState
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class GetDocumentTypes(val types: ArrayList<OnePointCatalog> = arrayListOf()) : ApiRequest<GetDocumentTypes.GetDocumentTypesApi, GetDocumentTypes>(GetDocumentTypesApi::class.java) {

    interface GetDocumentTypesApi {
        @GET("organizations/{guid}/dictionaries/doctype?")
        fun getDocumentTypes(@Path("guid") guid: String,
                             @Query("deviceGuid", encoded = true) deviceGuid: String): Call<ResponseBody>
    }


    override fun createCall(api: GetDocumentTypesApi): Call<ResponseBody> {
        return api.getDocumentTypes(OnePointState.accountId!!, deviceInfo())
    }

    override fun onData(data: JsonElement) {
        data.asJsonArray.forEach {
            // An element that has no "value" makes get return null, and asString then throws.
            types.add(OnePointCatalog(it.asJsonObject.get("value").asString))
        }
    }

    override fun isJsonError(n: JsonObject?): Boolean {
        // Any JSON error adds the fallback type "Документ", hands it to the callback and shows no
        // dialog.
        types.add(OnePointCatalog("Документ"))
        postCallback()
        return true
    }

}
