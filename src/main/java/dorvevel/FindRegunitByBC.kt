package dorvevel

import app.network2.ApiRequest
import e6.l_2
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint.OnePointState
import w8.b_2
import y8.f_2
import y8.s_2
import y8.t_2

data class FindRegunitByBC(var guid: String? = null): ApiRequest<FindRegunitByBC.FindDorveVel, FindRegunitByBC>(FindDorveVel::class.java) {

    interface FindDorveVel{
        @f_2("organizations/{guid}/regunits/{unit_bc}/?")
        fun findRegunit(@s_2("guid") guid: String,
                        @s_2("unit_bc") bc: String,
                        @t_2("deviceGuid", encoded = true) deviceGuid: String): b_2<ResponseBody>
    }

    override fun onData(data: l_2) {
        guid = data.i().x("guid").n()
    }

    override fun createCall(api: FindDorveVel): b_2<ResponseBody> {
        // The unit_bc path segment is filled from OnePointState.version. It and accountId both
        // throw if null.
        return api.findRegunit(OnePointState.accountId!!, OnePointState.version!!, deviceInfo())
    }
}
