package documents

import app.network2.ApiRequest
import e6.l_2
import e6.n_2
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint.OnePointState
import w8.b_2
import y8.a_2
import y8.p_2
import y8.s_2
import y8.t_2

class UpdateRegunit(private val packageValue: String, private val guid: String) :
        ApiRequest<UpdateRegunit.UpdateDorveVel, UpdateRegunit>(UpdateDorveVel::class.java) {

    /**
     * The response is ignored, and nothing is stored after the update.
     */
    override fun onData(data: l_2) {}

    interface UpdateDorveVel {
        @p_2("organizations/{guid}/regunits/{unit_guid}")
        fun updateRegunit(@s_2("guid") guid: String,
                          @s_2("unit_guid") unit_guid: String,
                          @t_2("deviceGuid", encoded = true) deviceGuid: String,
                          @a_2 params: HashMap<String, out Any?>): b_2<ResponseBody>
    }

    override fun createCall(api: UpdateDorveVel): b_2<ResponseBody> {
        val params: HashMap<String, Any?> = hashMapOf()
        // The same guid goes into the body and the unit_guid path segment.
        params["guid"] = guid
        params["package"] = packageValue
        val attributesMap = n_2()
        // "attributes" is always sent, and is empty when no catalog is set.
        OnePointState.catalog?.let {
            val adoctype = n_2()
            adoctype.v("value", it.value)
            attributesMap.u("adoctype", adoctype)
        }

        params["attributes"] = attributesMap

        // Throws if no account is set.
        return api.updateRegunit(OnePointState.accountId!!, guid, deviceInfo(), params)
    }


}
