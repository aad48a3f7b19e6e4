/*
 * Looks up a regunit by the barcode in OnePointState.barCode and stores the matching unit's "guid"
 * in `guid`. The barcode is placed in the path where other requests put a unit guid. `guid` stays
 * null until a response reaches onData.
 */
package dorvevel

import app.network2.ApiRequest
import com.google.gson.JsonElement
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint.OnePointState
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

data class FindRegunitByBC(var guid: String? = null): ApiRequest<FindRegunitByBC.FindRegunitApi, FindRegunitByBC>(FindRegunitApi::class.java) {

    interface FindRegunitApi{
        @GET("organizations/{guid}/regunits/{unit_bc}/?")
        fun findRegunit(@Path("guid") guid: String,
                        @Path("unit_bc") bc: String,
                        @Query("deviceGuid", encoded = true) deviceGuid: String): Call<ResponseBody>
    }

    override fun onData(data: JsonElement) {
        // A response without a string "guid" throws here.
        guid = data.asJsonObject.get("guid").asString
    }

    override fun createCall(api: FindRegunitApi): Call<ResponseBody> {
        // The unit_bc path segment is filled from OnePointState.barCode. It and accountId both
        // throw if null.
        return api.findRegunit(OnePointState.accountId!!, OnePointState.barCode!!, deviceInfo())
    }
}
