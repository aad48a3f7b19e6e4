/*
 * Sends a DELETE for the regunit whose guid is given, under the current account's organization.
 * onData ignores the response, so success is seen only through the base class's callback.
 */
package documents

import app.network2.ApiRequest
import com.google.gson.JsonElement
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint.OnePointState
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.Query

class GetRegunit(private val guid: String): ApiRequest<GetRegunit.GetRegunitApi, GetRegunit>(GetRegunitApi::class.java) {

    interface GetRegunitApi{
        /**
         * The request uses the DELETE method, even though the interface method is named
         * getRegunit.
         */
        @retrofit2.http.DELETE("organizations/{guid}/regunits/{unit_guid}")
        fun getRegunit(@Path("guid") guid: String,
                       @Path("unit_guid") unit_guid: String,
                       @Query("deviceGuid", encoded = true) deviceGuid: String): Call<ResponseBody>
    }

    /**
     * The response body is not used.
     */
    override fun onData(data: JsonElement) {
    }

    override fun createCall(api: GetRegunitApi): Call<ResponseBody> {
        return api.getRegunit(OnePointState.accountId!!, guid, deviceInfo())
    }
}
