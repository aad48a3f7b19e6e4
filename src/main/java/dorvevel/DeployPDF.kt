package dorvevel

import android.content.Context
import android.util.Log
import app.network2.ApiRequest
import e6.l_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.OnePoint.OnePointState
import w8.b_2
import y8.o_2
import y8.q_2
import y8.s_2
import y8.t_2

data class DeployPDF(private val context: Context, private val regunit_guid: String, var guid: String? = null): ApiRequest<DeployPDF.DeployPdfApi, DeployPDF>(DeployPdfApi::class.java){

    interface DeployPdfApi{
        @y8.l_2
        @o_2("organizations/{guid}/regunits/{regunit_guid}/container/files/?versioning=false&previewed=false&")
        fun uploadFile(@s_2("guid")guid: String,
                       @s_2("regunit_guid")regunitguid: String,
                       @t_2("deviceGuid", encoded = true) deviceGuid: String,
                       @q_2 file: MultipartBody.Part): b_2<ResponseBody>
    }

    override fun onData(data: l_2) {
        Log.e("TIMELOG", "ПДФ файл отправлен " + System.currentTimeMillis())

        guid = data.i().x("guid").n()
    }

    override fun createCall(api: DeployPdfApi): b_2<ResponseBody> {
        // Throws if no account is set, before any upload starts.
        val accId = OnePointState.accountId!!
        val regGuid = regunit_guid
        val deviceId = deviceInfo()

        // getCachedDir() is called twice: here for the part's file name, and again for the body.
        // Both calls must return the same file, and either throws if it returns null.
        val cachedPdf = OnePoint.Files.getCachedDir()!!

        return api.uploadFile(accId,
                regGuid,
                deviceId,
                cachedPdf.name.let {
                    // The part is always labelled application/pdf, whatever the cached file holds.
                    MultipartBody.Part.createFormData("file",
                            it,
                            OnePoint.Files.getCachedDir()!!.asRequestBody("application/pdf".toMediaTypeOrNull()))
                })
    }
}
