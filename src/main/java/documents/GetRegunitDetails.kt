/*
 * Fetches one regunit by guid and builds a OnePointDocument from the response. `regunit` stays
 * null until onData succeeds, so callers check it in the callback.
 */
package documents

import app.network2.ApiRequest
import com.google.gson.JsonElement
import okhttp3.ResponseBody
import onepoint.OnePointDocument
import ru.galratec.onepoint.OnePoint.OnePointState
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class GetRegunitDetails(
        private val guid: String,
        var regunit: OnePointDocument? = null)
    : ApiRequest<GetRegunitDetails.GetRegunitDetailsApi, GetRegunitDetails>(GetRegunitDetailsApi::class.java) {

    interface GetRegunitDetailsApi {
        @GET("organizations/{guid}/regunits/{unit_guid}")
        fun getRegunitDetails(@Path("guid") guid: String,
                              @Path("unit_guid") unit_guid: String,
                              @Query("deviceGuid", encoded = true) deviceGuid: String): Call<ResponseBody>
    }


    /**
     * "guid" and "bc" must be strings, and "attributes" and "file_info" must be objects. A missing
     * or wrong-typed key throws here. "package" is passed on as the raw JsonElement, which is null
     * when the key is absent.
     */
    override fun onData(data: JsonElement) {
        regunit = OnePointDocument(
                data.asJsonObject.get("guid").asString,
                data.asJsonObject.get("bc").asString,
                data.asJsonObject.get("package"),
                data.asJsonObject.get("attributes").asJsonObject,
                data.asJsonObject.get("file_info").asJsonObject
        )
    }

    override fun createCall(api: GetRegunitDetailsApi): Call<ResponseBody> {
        return api.getRegunitDetails(OnePointState.accountId!!, guid, deviceInfo())
    }


}
