package documents

import app.network2.ApiRequest
import e6.l_2
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint.OnePointState
import w8.b_2
import y8.s_2
import y8.t_2

class GetRegunit(private val guid: String): ApiRequest<GetRegunit.GetDorveVel, GetRegunit>(GetDorveVel::class.java) {

    interface GetDorveVel{
        @y8.b_2("organizations/{guid}/regunits/{unit_guid}")
        fun getRegunit(@s_2("guid") guid: String,
                       @s_2("unit_guid") unit_guid: String,
                       @t_2("deviceGuid", encoded = true) deviceGuid: String): b_2<ResponseBody>
    }

    /**
     * The response body is ignored, so this request keeps no result.
     */
    override fun onData(data: l_2) {
    }

    override fun createCall(api: GetDorveVel): b_2<ResponseBody> {
        // The account id and the guid given at construction fill the path. A null accountId
        // throws.
        return api.getRegunit(OnePointState.accountId!!, guid, deviceInfo())
    }
}
