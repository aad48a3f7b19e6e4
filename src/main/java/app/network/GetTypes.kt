/*
 * Loads the types of the organization given by OnePoint.OnePointState.accountId, turning each
 * object of the JSON array response into an OnePointType appended to types, through the same
 * createCall then onData path as the other requests.
 */
package app.network

import app.network2.ApiRequest
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.ResponseBody
import onepoint.OnePointType
import ru.galratec.onepoint.OnePoint

    data class GetTypes(val types: ArrayList<OnePointType> = ArrayList()) : ApiRequest<GetTypes.TypesApi,GetTypes>(GetTypes.TypesApi::class.java) {

        override fun onData(data: JsonElement) {
            data.asJsonArray.forEach { element ->
                val json = element.asJsonObject
                val type = OnePointType(json)
                types.add(type)
            }
        }

        /**
         * Throws NullPointerException if accountId has not been set yet.
         */
        override fun createCall(api: TypesApi): Call<ResponseBody> =
            api.fetchTypes(OnePoint.OnePointState.accountId!!,deviceInfo())


        interface TypesApi {
            @GET("organizations/{guid}/types/")
            fun fetchTypes(
                @Path("guid") guid: String,
                @Query(value = "deviceGuid",encoded = true) deviceId :String

            ): Call<ResponseBody>
        }
    }
