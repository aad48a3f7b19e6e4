package documents

import app.network2.ApiRequest
import e6.l_2
import okhttp3.ResponseBody
import onepoint.OnePointDocument
import ru.galratec.onepoint.OnePoint.OnePointState
import w8.b_2
import y8.f_2
import y8.s_2
import y8.t_2

class GetRegunitDetails(
        private val guid: String,
        var regunit: OnePointDocument? = null)
    : ApiRequest<GetRegunitDetails.GetRegunitDetailsApi, GetRegunitDetails>(GetRegunitDetailsApi::class.java) {

    interface GetRegunitDetailsApi {
        @f_2("organizations/{guid}/regunits/{unit_guid}")
        fun getRegunitDetails(@s_2("guid") guid: String,
                              @s_2("unit_guid") unit_guid: String,
                              @t_2("deviceGuid", encoded = true) deviceGuid: String): b_2<ResponseBody>
    }


    override fun onData(data: l_2) {
        // Each call replaces regunit. "package" is passed on unconverted, while "attributes" and
        // "file_info" are read as objects.
        regunit = OnePointDocument(
                data.i().x("guid").n(),
                data.i().x("bc").n(),
                data.i().x("package"),
                data.i().x("attributes").i(),
                data.i().x("file_info").i()
        )
    }

    override fun createCall(api: GetRegunitDetailsApi): b_2<ResponseBody> {
        // The guid given at construction fills unit_guid. A null accountId throws.
        return api.getRegunitDetails(OnePointState.accountId!!, guid, deviceInfo())
    }


}
