/*
 * Posts a username and password as a JSON body to the authenticate endpoint, with the device id as
 * a query parameter. When onData gets a reply, it saves both credentials to preferences, stores
 * the reply's string value as the shared auth token in OnePoint.OnePointState, and posts a Login
 * analytics event. isJsonError posts AuthFailedEvent instead.
 */
package app.network

import app.analytics.AnalyticEvent
import app.analytics.EventName
import auth.AuthFailedEvent
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.network2.ApiRequest
import okhttp3.ResponseBody
import prefs.AppPref
import app.res.PreferenceKey
import retrofit2.Call
import ru.galratec.onepoint.OnePoint

class AuthRequest(private val login: String?, private val password: String?) : ApiRequest<AuthRequest.AuthApi, AuthRequest>(AuthRequest.AuthApi::class.java) {

    /**
     * The request body is filled once in init under the keys "username" and "password"; null
     * values stay in the map.
     */
    private val cred : HashMap<String, Any?> = HashMap()

    init {
        cred["username"] = login
        cred["password"] = password
    }

    override fun onData(data: JsonElement) {
        AppPref.putString(PreferenceKey.Login, login)
        AppPref.putString(PreferenceKey.Password, password)
        // The reply is read as a bare JSON primitive, and other shapes make asString throw.
        OnePoint.OnePointState.authToken = data.asString
        AnalyticEvent(EventName.Login).post()
    }

    override fun isJsonError(json: JsonObject?): Boolean {
        // This posts the failure event and returns true for whatever JSON it receives, including
        // null.
        AuthFailedEvent().post()
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthRequest) return false

        if (login != other.login) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        var result = login?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        return result
    }

    override fun createCall(api: AuthApi): Call<ResponseBody> {
        // deviceInfo comes from ApiRequest, and encoded = true makes Retrofit add it without
        // percent-encoding.
        return api.authenticate(cred, deviceInfo())
    }

    override fun toString(): String {
        return "Auth(login=$login, pass=$password)"
    }

    interface AuthApi {
        @retrofit2.http.POST("authenticate")
        fun authenticate(@retrofit2.http.Body cred: HashMap<String, Any?>, @retrofit2.http.Query(value = "deviceGuid", encoded = true) id: String): Call<ResponseBody>
    }
}
