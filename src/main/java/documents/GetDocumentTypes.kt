package documents

import app.network2.ApiRequest
import e6.l_2
import e6.n_2
import okhttp3.ResponseBody
import onepoint.DocumentType
import ru.galratec.onepoint.OnePoint.OnePointState
import w8.b_2
import y8.f_2
import y8.s_2
import y8.t_2

class GetDocumentTypes(val types: ArrayList<DocumentType> = arrayListOf()) : ApiRequest<GetDocumentTypes.GetDocumentTypesApi, GetDocumentTypes>(GetDocumentTypesApi::class.java) {

    interface GetDocumentTypesApi {
        @f_2("organizations/{guid}/dictionaries/doctype?")
        fun getDocumentTypes(@s_2("guid") guid: String,
                             @t_2("deviceGuid", encoded = true) deviceGuid: String): b_2<ResponseBody>
    }


    override fun createCall(api: GetDocumentTypesApi): b_2<ResponseBody> {
        return api.getDocumentTypes(OnePointState.accountId!!, deviceInfo())
    }

    override fun onData(data: l_2) {
        // Entries are appended to types and never cleared, so reusing this object accumulates
        // duplicates.
        data.e().forEach {
            types.add(DocumentType(it.i().x("value").n()))
        }
    }

    override fun isJsonError(n: n_2?): Boolean {
        // Any JSON error adds the fallback type "Документ" and still reports an error.
        types.add(DocumentType("Документ"))
        return true
    }

}
