/*
 * Uploads the PDF held in OnePoint.FileUtils.pdfFile as a multipart part named "file" into a
 * regunit's container. The query fixes versioning=false and previewed=false, and deviceGuid is
 * added after them. When the server answers, onData logs the time in milliseconds and stores the
 * returned file "guid" in `guid`. The file must exist and pdfFile must be set before the call is
 * created.
 */
package dorvevel

import android.content.Context
import android.util.Log
import app.network2.ApiRequest
import com.google.gson.JsonElement
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.OnePoint.OnePointState
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

data class DeployPDF(private val context: Context, private val regunit_guid: String, var guid: String? = null): ApiRequest<DeployPDF.DeployPdfApi, DeployPDF>(DeployPdfApi::class.java){

    interface DeployPdfApi{
        @retrofit2.http.Multipart
        @POST("organizations/{guid}/regunits/{regunit_guid}/container/files/?versioning=false&previewed=false&")
        fun uploadFile(@Path("guid")guid: String,
                       @Path("regunit_guid")regunitguid: String,
                       @Query("deviceGuid", encoded = true) deviceGuid: String,
                       @Part file: MultipartBody.Part): Call<ResponseBody>
    }

    override fun onData(data: JsonElement) {
        Log.e("TIMELOG", "ПДФ файл отправлен " + System.currentTimeMillis())

        // The response must be an object with a string "guid"; otherwise this line throws and
        // `guid` stays null.
        guid = data.asJsonObject.get("guid").asString
    }

    override fun createCall(api: DeployPdfApi): Call<ResponseBody> {
        val accId = OnePointState.accountId!!
        val regGuid = regunit_guid
        val deviceId = deviceInfo()

        // pdfFile is read twice: here for the part's file name, and again for the body.
        // Both calls must return the same file, and either throws if it returns null.
        val cachedPdf = OnePoint.FileUtils.pdfFile!!

        return api.uploadFile(accId,
                regGuid,
                deviceId,
                cachedPdf.name.let {
                    // The part's form name is "file", its filename is the PDF's own name, and its
                    // content type is application/pdf.
                    MultipartBody.Part.createFormData("file",
                            it,
                            OnePoint.FileUtils.pdfFile!!.asRequestBody("application/pdf".toMediaTypeOrNull()))
                })
    }
}
