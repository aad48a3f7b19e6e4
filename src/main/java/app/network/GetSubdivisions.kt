/*
 * Loads the subdivisions of the organization whose id is OnePoint.OnePointState.accountId:
 * createCall puts that id into the guid path segment, and onData maps each object of the JSON
 * array response to an OnePointSubdivisions appended to subdivisions.
 */
package app.network

import app.network2.ApiRequest
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.ResponseBody
import onepoint.OnePointSubdivisions
import ru.galratec.onepoint.OnePoint

    data class GetSubdivisions(val subdivisions: ArrayList<OnePointSubdivisions> = ArrayList()) : ApiRequest<GetSubdivisions.SubdivisionsApi,GetSubdivisions>(GetSubdivisions.SubdivisionsApi::class.java) {
        override fun onData(data: JsonElement) {
            data.asJsonArray.forEach { element ->
                val json = element.asJsonObject
                val subdivision = OnePointSubdivisions(json)
                subdivisions.add(subdivision)
            }
        }

        /**
         * accountId must be set before this runs, because the !! throws NullPointerException when
         * it is null.
         */
        override fun createCall(api: SubdivisionsApi): Call<ResponseBody> =
            api.fetchSubdivisions(OnePoint.OnePointState.accountId!!,deviceInfo())


        interface SubdivisionsApi {
            // Retrofit URL-encodes the guid path value, while deviceGuid is sent as given because
            // of encoded = true.
            @GET("organizations/{guid}/subdivisions/")
            fun fetchSubdivisions(
                @Path("guid") guid: String,
                @Query(value = "deviceGuid",encoded = true) deviceId :String
            ): Call<ResponseBody>
        }
    }
