package dorvevel

import android.util.Log
import app.analytics.EmptyEvent
import app.network2.ApiRequest
import e6.g_2
import e6.l_2
import e6.n_2
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint
import w8.b_2
import y8.a_2
import y8.o_2
import y8.s_2
import y8.t_2

data class CreateRegunit(var guid: String? = null): ApiRequest<CreateRegunit.CreateDorveVel, CreateRegunit>(CreateDorveVel::class.java){

    interface CreateDorveVel{
        @o_2("organizations/{guid}/subdivisions/{subdivision_guid}/regunits/")
        fun createRegunit(@s_2("guid") guid: String,
                          @s_2("subdivision_guid") subdivision_guid: String,
                          @t_2("deviceGuid", encoded = true) deviceGuid: String,
                          @a_2 params: HashMap<String, out Any?>): b_2<ResponseBody>
    }

    override fun onData(data: l_2) {
        guid = data.i().x("guid").n()
    }

    override fun isJsonError(n: n_2?): Boolean {
        val di = n?.x("data")?.n()
        // A "data" value starting with "BC:" counts as an error and fires EmptyEvent. A null n, or
        // a missing or null "data", is not an error.
        if (di!=null && di.startsWith("BC:")){
            EmptyEvent().a()
            return true
        }
        return false
    }

    override fun createCall(api: CreateDorveVel): b_2<ResponseBody> {
        val params: HashMap<String, Any?> = hashMapOf()
        val state = OnePoint.OnePointState
        state.apply {
            // Throws if no account is set, before any request is built. The same accountId fills
            // the path at the call below.
            params["guid"] = accountId!!
            params["location"] = firstLocation.name
            params["folder"] = settings?.toJson()
            params["type_code"] = session?.code
            params["bc"] = version
            if (hasSession()) {
                // "package" is sent only while a session exists, and falls back to version when
                // token is null.
                params["package"] = token ?: version
            }

            val attributesMap = n_2()
            // "attributes" is always sent. It is an empty object when catalog is null.
            catalog?.let {
                val adoctype = n_2()
                adoctype.v("value", it.value)
                attributesMap.u("adoctype", adoctype)
            }

            params["attributes"] = attributesMap
        }

        Log.w("CreateRegunit", "params : " + g_2().c().d().b().p(params))

        return api.createRegunit(state.accountId!!, state.firstSubdivision.guid, deviceInfo(), params)

    }

}
