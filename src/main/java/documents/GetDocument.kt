/*
 * Downloads one file from a regunit's container and writes its bytes into a local file. createCall
 * builds a streamed GET from the account id, the two guids and deviceInfo(). handleRawBody then
 * copies the raw body into `file` in chunks, and no JSON is parsed. Unless a file is passed in,
 * `file` is a new temp file made by OnePoint.FileUtils.createTempFile with a ".pdf" suffix.
 * Callers read the downloaded content from `file` once the request completes.
 */
package documents

import android.content.Context
import android.util.Log
import app.network2.ApiRequest
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.OnePoint.OnePointState
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

data class GetDocument(private val context: Context,
                  private val regunit_guid: String,
                  private val file_guid: String,
                  var file: File = OnePoint.FileUtils.createTempFile(context,".pdf", "saved")) : ApiRequest<GetDocument.GetDocumentApi, GetDocument>(GetDocumentApi::class.java){

    interface GetDocumentApi{
        @GET("organizations/{guid}/regunits/{regunit_guid}/container/files/{file_guid}/object")
        @Streaming
        fun getDocument(@Path("guid")guid: String,
                       @Path("regunit_guid")regunit_guid: String,
                       @Path("file_guid")file_guid: String,
                       @Query("deviceGuid", encoded = true) deviceGuid: String): Call<ResponseBody>
    }

    override fun createCall(api: GetDocumentApi): Call<ResponseBody> {
        // accountId!! throws a NullPointerException when no account is set, before any request is
        // made.
        return api.getDocument(OnePointState.accountId!!, regunit_guid, file_guid, deviceInfo())
    }

    override fun handleRawBody(body: ResponseBody): Boolean {
        var fileInputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        // On IOException the error is reported and the partial file deleted; true is still
        // returned, and the callback finds no file.
        try {
            val fileReader = ByteArray(8192)
            fileInputStream = body.source().inputStream()
            fileOutputStream = FileOutputStream(file)

            while (true){
                // read returns up to 8192 bytes, or -1 at end of stream. A 20000-byte body is read
                // as 8192, 8192 and 3616 bytes, and then -1.
                val read = fileInputStream.read(fileReader)
                if (read != -1){
                    // Only `read` bytes are written, because the last chunk usually fills only
                    // part of the buffer.
                    fileOutputStream.write(fileReader, 0, read)
                }else
                        break
            }
            fileOutputStream.flush()
        }catch (e: IOException){
            e.printStackTrace()
            file.delete()
            handleError(e, null)
        }
        finally {
            fileInputStream?.close()
            fileOutputStream?.close()
        }
        // After a failure the file has been deleted, so length() reports 0 here.
        Log.e("TEST TEST", "out filesize = " + file.length())
        return true
    }


}
