/*
 * Creates a new regunit under the first subdivision of the current account. The POST body is
 * assembled entirely from OnePointState: location, folder, type code, barcode, optional package
 * and document type. On success onData stores the new unit's "guid" in `guid`. A JSON error whose
 * "data" string starts with "BC:" is treated as handled: it posts an EmptyEvent instead of taking
 * the default error path. All other errors return false and are left to the base class.
 */
package dorvevel

import android.util.Log
import app.analytics.EmptyEvent
import app.network2.ApiRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

data class CreateRegunit(var guid: String? = null): ApiRequest<CreateRegunit.CreateRegunitApi, CreateRegunit>(CreateRegunitApi::class.java){

    interface CreateRegunitApi{
        @POST("organizations/{guid}/subdivisions/{subdivision_guid}/regunits/")
        fun createRegunit(@Path("guid") guid: String,
                          @Path("subdivision_guid") subdivision_guid: String,
                          @Query("deviceGuid", encoded = true) deviceGuid: String,
                          @Body params: HashMap<String, Any?>): Call<ResponseBody>
    }

    override fun onData(data: JsonElement) {
        guid = data.asJsonObject.get("guid").asString
    }

    override fun isJsonError(n: JsonObject?): Boolean {
        // When `n` is null or has no "data", `di` is null and the method returns false.
        val di = n?.get("data")?.asString
        if (di!=null && di.startsWith("BC:")){
            EmptyEvent().post()
            return true
        }
        return false
    }

    override fun createCall(api: CreateRegunitApi): Call<ResponseBody> {
        val params: HashMap<String, Any?> = hashMapOf()
        val state = OnePoint.OnePointState
        state.apply {
            // The body's "guid" is the account id, which is also the organization path segment.
            params["guid"] = accountId!!
            params["location"] = firstLocation.name
            // folder and type may be null. The keys are then still present, with null values.
            params["folder"] = folder?.toJson()
            params["type_code"] = type?.code
            params["bc"] = barCode
            if (packagesEnabled()) {
                // "package" is sent only for a type with packages, and falls back to barCode when
                // packageCode is null.
                params["package"] = packageCode ?: barCode
            }

            // The attributes object follows the same rule as in UpdateRegunit: it holds only
            // "adoctype", and only when a catalog entry is set.
            val attributesMap = JsonObject()
            catalog?.let {
                val adoctype = JsonObject()
                adoctype.addProperty("value", it.value)
                attributesMap.add("adoctype", adoctype)
            }

            params["attributes"] = attributesMap
        }

        // serializeNulls makes null-valued fields such as a missing folder visible in the log.
        Log.w("CreateRegunit", "params : " + GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(params))

        // firstSubdivision supplies the subdivision path segment, so the unit is always created in
        // that subdivision.
        return api.createRegunit(state.accountId!!, state.firstSubdivision.guid, deviceInfo(), params)

    }

}
