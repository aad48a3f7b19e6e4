/*
 * Loads organizations: createCall builds one GET through OrganizationApi, and onData turns each
 * object of the returned JSON array into an OnePointOrganization appended to organizations, which
 * is never cleared.
 */
package app.network

import app.network2.ApiRequest
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import okhttp3.ResponseBody
import onepoint.OnePointOrganization

    data class GetOrganization(val organizations: ArrayList<OnePointOrganization> = ArrayList()) : ApiRequest<GetOrganization.OrganizationApi,GetOrganization>(OrganizationApi::class.java) {
        override fun onData(data: JsonElement) {
            // asJsonArray throws if the body is not an array, and asJsonObject throws on any
            // element that is not an object.
            data.asJsonArray.forEach { element ->
                val json = element.asJsonObject
                val organization = OnePointOrganization(json)
                organizations.add(organization)
            }
        }

        /**
         * Limit 1000 and offset 0 are fixed, so a single call reads at most the first 1000
         * entries.
         */
        override fun createCall(api: OrganizationApi): Call<ResponseBody> =
            api.fetchOrganizations(1000, 0,deviceInfo())


        interface OrganizationApi {
            @GET("organizations/")
            fun fetchOrganizations(
                @Query(value = "limit",encoded = true) limit :Int,
                @Query(value = "offset",encoded = true) offset :Int,
                @Query(value = "deviceGuid",encoded = true) deviceId :String
            ): Call<ResponseBody>
        }
    }
