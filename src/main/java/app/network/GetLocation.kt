/*
 * Fetches the organisation's locations using the account id in OnePoint.OnePointState. onData
 * turns each item of the reply's JSON array into a OnePointLocation and adds it to the list that
 * getLocations returns. equals and hashCode follow that list.
 */
package app.network

import com.google.gson.JsonElement
import app.network2.ApiRequest
import okhttp3.ResponseBody
import onepoint.OnePointLocation
import retrofit2.Call
import ru.galratec.onepoint.OnePoint

class GetLocation(private val locations: ArrayList<OnePointLocation> = ArrayList()) : ApiRequest<GetLocation.LocationsApi, GetLocation>(GetLocation.LocationsApi::class.java) {

    override fun onData(data: JsonElement) {
        // The list is not cleared here, so a second reply to the same instance is added after the
        // entries already there.
        for (jsonElement in data.asJsonArray) {
            locations.add(OnePointLocation(jsonElement.asJsonObject))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetLocation) return false

        if (locations != other.locations) return false

        return true
    }

    override fun hashCode(): Int {
        return locations.hashCode()
    }

    fun getLocations(): ArrayList<OnePointLocation>{
        return locations
    }

    override fun createCall(api: GetLocation.LocationsApi): Call<ResponseBody> {
        // The account id must be set, or the !! throws, and it fills the guid path segment.
        return api.getLocations(OnePoint.OnePointState.accountId!!, deviceInfo())
    }

    override fun toString(): String {
        return "GetLocation(locations=$locations)"
    }

    interface LocationsApi {
        @retrofit2.http.GET("organizations/{guid}/locations/")
        fun getLocations(@retrofit2.http.Path("guid") guid: String, @retrofit2.http.Query(value = "deviceGuid", encoded = true) id: String): Call<ResponseBody>
    }
}
