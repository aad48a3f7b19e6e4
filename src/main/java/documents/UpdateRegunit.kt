package documents

import app.network2.ApiRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint.OnePointState
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

class UpdateRegunit(private val packageValue: String, private val guid: String) :
        ApiRequest<UpdateRegunit.UpdateRegunitApi, UpdateRegunit>(UpdateRegunitApi::class.java) {

    /**
     * The PATCH response carries nothing that is kept.
     */
    override fun onData(data: JsonElement) {}

    /**
     * Sends a PATCH that sets a regunit's package and document type. The body holds "guid",
     * "package" and an "attributes" object.
     */
    interface UpdateRegunitApi {
        @PATCH("organizations/{guid}/regunits/{unit_guid}")
        fun updateRegunit(@Path("guid") guid: String,
                          @Path("unit_guid") unit_guid: String,
                          @Query("deviceGuid", encoded = true) deviceGuid: String,
                          @Body params: HashMap<String, Any?>): Call<ResponseBody>
    }

    override fun createCall(api: UpdateRegunitApi): Call<ResponseBody> {
        // The map is serialized as the JSON body. The same guid fills both the unit_guid path
        // segment and the body's "guid" field.
        val params: HashMap<String, Any?> = hashMapOf()
        params["guid"] = guid
        params["package"] = packageValue
        val attributesMap = JsonObject()
        // "adoctype" is added only when a catalog entry is selected; otherwise "attributes" is
        // sent as an empty object. For a catalog value "Документ", attributes becomes
        // {"adoctype":{"value":"Документ"}}.
        OnePointState.catalog?.let {
            val adoctype = JsonObject()
            adoctype.addProperty("value", it.value)
            attributesMap.add("adoctype", adoctype)
        }

        params["attributes"] = attributesMap

        return api.updateRegunit(OnePointState.accountId!!, guid, deviceInfo(), params)
    }


}
